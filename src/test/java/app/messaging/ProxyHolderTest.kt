/*
 * Checks ProxyHolder, one class whose behaviour depends on the kind number or the argument types
 * it is built with, on Robolectric. Each test wraps a target and checks one role: future
 * completion, surface slots, a versioned state cache, stream configuration reads, event sinks, a
 * block-backed flow, a remote call, task completion, location availability, delegated get, key
 * building, and a preference reset guarded by a marker file. Several tests pin down once-only and
 * ordering rules.
 */
package app.messaging

import android.content.Context
import android.graphics.ImageFormat
import android.location.LocationManager
import android.os.Parcel
import android.util.Size
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import channel.EventSink
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.internal.LocationService
import completion.Completer
import config.ConfigBundle
import datastore.CacheState
import datastore.DataState
import datastore.FinalState
import datastore.InitialState
import datastore.StaleState
import errors.ErrorCode
import flow.Collector
import function.Mapper
import functions.BinaryFunction
import futures.CombinedFuture
import io.flutter.embedding.engine.renderer.m
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.ErrorCallback
import location.LocationTracker
import location.Owner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.StreamConfigurationMapBuilder
import persistence.SchemaHelper
import plugin.EventPlugin
import provider.ValueProvider
import remote.CallbackBinder
import remote.RemoteClient
import remote.RemoteService
import requests.RequestData
import sync.SimpleMutex
import tasks.TaskHolder
import tasks.TaskHost
import tasks.TaskSource
import texture.SurfaceSlot

@RunWith(RobolectricTestRunner::class)
class ProxyHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both are getters and are read fresh on each access, so a test sees the file and the
     * preferences as they are at that moment.
     */
    private val prefs get() = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
    private val marker get() = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")

    /**
     * Writes only n, which the service in the accept test reads back with readInt to rebuild an
     * equal Request.
     */
    data class Request(val n: Int) : RequestData() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(n)
    }

    @Test fun setFutureResultStoresTheCompleter() {
        val future = CombinedFuture()
        val holder = ProxyHolder(future, 0)
        val completer = object : Completer {}
        // setFutureResult returns a description that names the holder, and it hands the completer
        // to the wrapped future.
        assertEquals("ListFuture[$holder]", holder.setFutureResult(completer))
        assertSame(completer, future.completer)
    }

    @Test fun surfaceProducerIsSetAndCleared() {
        val slot = SurfaceSlot()
        val producer = m()
        // Two separate holders set and clear the producer, so the state lives in slot and not in
        // the holder.
        ProxyHolder(slot, 0).setSurfaceProducer(producer)
        assertSame(producer, slot.producer)
        ProxyHolder(slot, 0).clearSurface()
        assertNull(slot.producer)
    }

    @Test fun stateCacheStartsInitialAndTakesData() {
        val cache = ProxyHolder(17)
        // Kind 17 builds a state cache that starts at the shared InitialState instance.
        assertSame(InitialState.instance, cache.getState())
        val data = DataState("a", 1)
        cache.updateState(data)
        assertSame(data, cache.getState())
    }

    @Test fun streamConfigurationMapIsRead() {
        val size = Size(640, 480)
        val map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, size).build()
        val holder = ProxyHolder(map, 0)
        assertTrue(ImageFormat.YUV_420_888 in holder.outputFormats!!)
        assertEquals(listOf(size), holder.getOutputSizes(ImageFormat.YUV_420_888)!!.toList())
        assertEquals(map.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size), holder.getMinFrameDuration(ImageFormat.YUV_420_888, size))
        // A null map is allowed: formats and sizes come back null and the duration comes back as
        // 0.
        val none = ProxyHolder(null, 0)
        assertNull(none.outputFormats)
        assertEquals(0L, none.getMinFrameDuration(ImageFormat.YUV_420_888, size))
        assertNull(none.getOutputSizes(ImageFormat.YUV_420_888))
    }

    @Test fun asSurfaceGivesTheBundle() {
        val bundle = ConfigBundle()
        // The bundle itself comes back, not a copy.
        assertSame(bundle, ProxyHolder(bundle).asSurface())
    }

    @Test fun sinkIsAttachedAndDetached() {
        val plugin = EventPlugin()
        val sink = object : EventSink {}
        ProxyHolder(plugin, 0).setListener(null, sink)
        assertSame(sink, plugin.eventSink)
        ProxyHolder(plugin, 0).onCancel()
        assertNull(plugin.eventSink)
    }

    @Test fun toStringOfKind18() {
        // Kind 18 prints the target inside angle brackets, while kind 0 falls back to
        // Object.toString.
        assertEquals("<abc>", ProxyHolder("abc", 18).toString())
        assertTrue(ProxyHolder("abc", 0).toString().startsWith("app.messaging.ProxyHolder@"))
    }

    @Test fun blockFlowPassesEmitsAndReleasesTheCollector() {
        // The block ends in one of three ways: a normal return, a thrown IOException, or
        // suspension until it is cancelled.
        for (end in listOf<suspend () -> Unit>({}, { throw IOException() }, { awaitCancellation() })) {
            var inner: Collector? = null
            val got = mutableListOf<Any?>()
            val block: suspend (Any?) -> Unit = { c -> inner = c as Collector; c.emit(1); end() }
            // Unconfined runs the collection at once on this thread, so emit(1) has already
            // happened before the job is cancelled; runCatching keeps the IOException case from
            // failing the job.
            val job = CoroutineScope(Dispatchers.Unconfined).launch {
                runCatching { ProxyHolder(block as BinaryFunction).collect { got += it } }
            }
            runBlocking { job.cancelAndJoin() }
            assertEquals(listOf<Any?>(1), got)
            // In all three cases, once the flow has ended the captured collector refuses further
            // emits.
            assertThrows(IllegalStateException::class.java) { runBlocking { inner!!.emit(2) } }
        }
    }

    @Test fun acceptSendsTransaction63AndTheAnswerCompletesTheTask() {
        // The service rebuilds the Request from the incoming parcel and records the request, the
        // callback and the tag.
        val service = LocationService { Request(it.readInt()) }
        val source = TaskSource()
        val client = object : RemoteClient {
            override fun getService() = RemoteService(service, LocationService.DESCRIPTOR)
        }
        // accept sends Request(7) with a callback binder and no tag, and the service's reply
        // completes source.task.
        ProxyHolder(Request(7), 0).accept(client, source)
        assertEquals(Request(7), service.request)
        assertTrue(service.callback is CallbackBinder)
        assertNull(service.tag)
        // Waits at most 5 seconds, so a task that is never completed makes this call time out.
        source.task.get(5, TimeUnit.SECONDS)
    }

    @Test fun applyGivesAFutureHoldingTheMappedValue() {
        val mapper = object : Mapper {
            override fun map(c: Any?) = "$c!"
        }
        // apply maps the value at once, so the future it returns is already done.
        val future = ProxyHolder(mapper, 0).apply("a")
        assertTrue(future.isDone)
        assertEquals("a!", future.get())
    }

    @Test fun onResultCompletesTheTaskAndANullHostThrows() {
        val source = TaskSource()
        ProxyHolder(TaskHost(), TaskHolder(source)).onResult(null)
        assertTrue(source.task.isDone)
        // The constructor is found by its parameter types and called reflectively, so its
        // NullPointerException for a null host arrives wrapped in InvocationTargetException.
        val build = ProxyHolder::class.java.getConstructor(TaskHost::class.java, TaskHolder::class.java)
        val e = assertThrows(InvocationTargetException::class.java) { build.newInstance(null, TaskHolder(source)) }
        assertTrue(e.cause is NullPointerException)
    }

    @Test fun locationOffReportsOnlyFromStatus1000() {
        val reported = mutableListOf<ErrorCode>()
        val owner = Owner().apply {
            errorCallback = object : ErrorCallback {
                override fun onError(code: ErrorCode) {
                    reported += code
                }
            }
        }
        val tracker = LocationTracker(context, owner)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        // With location disabled, status 999 reports nothing, while status 1000 reports
        // locationServicesDisabled.
        locations.setLocationEnabled(false)
        ProxyHolder(LocationAvailability(999, 0, 0, 0, null), 0).onLocationAvailability(tracker)
        ProxyHolder(LocationAvailability(1000, 0, 0, 0, null), 0).onLocationAvailability(tracker)
        locations.setLocationEnabled(true)
        // With location enabled again, status 1000 reports nothing, so exactly one code is
        // recorded.
        ProxyHolder(LocationAvailability(1000, 0, 0, 0, null), 0).onLocationAvailability(tracker)
        assertEquals(listOf(ErrorCode.locationServicesDisabled), reported)
    }

    @Test fun getGivesTargetDelegateOrAnOpenDatabase() {
        assertEquals("t", ProxyHolder("t", 0).get())
        // Kind 2 has no target of its own and answers get from the delegate attached afterwards.
        val holder = ProxyHolder(null, 2)
        ProxyHolder.attachDelegate(holder, ProxyHolder("d", 0))
        assertEquals("d", holder.get())
        val provider = object : ValueProvider {
            override fun get() = context
        }
        // Kind 3 asks the provider for a Context, builds a SchemaHelper on it and opens its
        // database for writing.
        val helper = ProxyHolder(provider, 3).get() as SchemaHelper
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
        assertTrue(helper.writableDatabase.isOpen)
        helper.close()
    }

    @Test fun makeKey() {
        // The parts are joined with | in the order app, T, topic and *.
        assertEquals("app|T|topic|*", ProxyHolder.makeKey("app", "topic"))
    }

    @Test fun restoredPreferencesAreClearedAndTheMarkerMade() {
        prefs.edit().putString("k", "v").commit()
        // With no marker file, construction clears every stored preference and creates the marker.
        ProxyHolder(context)
        assertTrue(prefs.all.isEmpty())
        assertTrue(marker.exists())
    }

    @Test fun kindsBuildTheirTargets() {
        // On the default build, kinds 11 and 5 find no quirk and give a null target.
        assertNull(ProxyHolder(11).target)
        assertNull(ProxyHolder(5).target)
        assertEquals(0, (ProxyHolder(16).target as AtomicInteger).get())
        assertSame(InitialState.instance, ProxyHolder(17).getState())
        assertTrue(ProxyHolder(28).target is SimpleMutex)
        // With the brand, model and manufacturer set as shown, the same kinds give their quirk
        // objects.
        ShadowBuild.setBrand("samsung")
        ShadowBuild.setModel("SM-T580")
        ShadowBuild.setManufacturer("samsung")
        assertTrue(ProxyHolder(11).target is ExtraCroppingQuirk)
        assertTrue(ProxyHolder(5).target is CloseCameraDeviceOnCameraGraphCloseQuirk)
    }

    @Test fun stateCacheVersionRule() {
        val cache = ProxyHolder(17)
        // A StaleState at version 5 does not block a later DataState at version 1.
        cache.updateState(StaleState(IOException(), 5))
        val first = DataState("a", 1)
        cache.updateState(first)
        assertSame(first, cache.getState())
        // At the same version 1, the new DataState is ignored and first stays.
        cache.updateState(DataState("b", 1))
        assertSame(first, cache.getState())
        val newer = DataState("c", 2)
        // Version 2 is higher, so it replaces first.
        cache.updateState(newer)
        assertSame(newer, cache.getState())
        val final = FinalState(IOException())
        cache.updateState(final)
        // Nothing replaces the FinalState, not even a higher version.
        cache.updateState(DataState("d", 3))
        assertSame(final, cache.getState())
        val other = ProxyHolder(17)
        other.updateState(object : CacheState(0) {})
        // An unknown CacheState subclass is accepted from the initial state, but any update after
        // it throws NoWhenBranchMatchedException.
        assertThrows(NoWhenBranchMatchedException::class.java) { other.updateState(newer) }
    }

    @Test fun onceOnlyRules() {
        val future = ProxyHolder(CombinedFuture(), 0)
        future.setFutureResult(object : Completer {})
        // A second completer is refused with the message shown.
        val e = assertThrows(IllegalStateException::class.java) { future.setFutureResult(object : Completer {}) }
        assertEquals("The result can only set once!", e.message)
        val holder = ProxyHolder(null, 2)
        // Kind 2 throws on get before a delegate is attached, and a second attachDelegate is
        // refused.
        assertThrows(IllegalStateException::class.java) { holder.get() }
        ProxyHolder.attachDelegate(holder, ProxyHolder("d", 0))
        assertThrows(IllegalStateException::class.java) { ProxyHolder.attachDelegate(holder, ProxyHolder("e", 0)) }
    }

    @Test fun markerRulePreferencesAreKeptWhenTheMarkerExists() {
        // The parent directory may not exist yet, so it is created before the marker file.
        marker.parentFile!!.mkdirs()
        marker.createNewFile()
        prefs.edit().putString("k", "v").commit()
        ProxyHolder(context)
        // An existing marker leaves the preferences untouched.
        assertEquals("v", prefs.getString("k", null))
    }
}
