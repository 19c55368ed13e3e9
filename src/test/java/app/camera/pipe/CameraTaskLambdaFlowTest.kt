/*
 * Checks the data and flow kinds of CameraTaskLambda against DataStore preferences, channels,
 * shared flows, window layout reports and a t1.DataStoreImpl built on a read function. Stores run
 * on scope, an IO scope with its own Job that is cancelled after every test. The tests cover reads
 * and writes, channel sends, sharing commands, store observation, updates applied in turn, and
 * channel-flow bridging.
 */
package app.camera.pipe

import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.window.extensions.layout.WindowLayoutComponent
import app.messaging.ProxyHolder
import functions.BinaryFunction
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CameraTaskLambdaFlowTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * The Job lets scope be cancelled as a unit; close() cancels it after each test, which stops
     * background DataStore work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val key = longPreferencesKey("k")

    @After
    fun close() = scope.cancel()

    private fun prefs() =
        PreferenceStore(PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "p.preferences_pb") })

    private fun store(read: suspend () -> Any?) = t1.DataStoreImpl(read, scope)

    /**
     * Runs the update kind inside coroutineScope, passes that scope as the argument and returns
     * the updated value.
     */
    private suspend fun update(s: t1.DataStoreImpl, f: suspend (Any?) -> Any?) =
        coroutineScope { CameraTaskLambda(s, f).invoke(this) }

    @Test
    fun kind0ReadsValueOrDefault() = runBlocking {
        val p = prefs()
        // Nothing is stored yet, so the default -1 comes back; after the edit, the stored 5 is
        // returned instead.
        assertEquals(-1L, CameraTaskLambda(p, key, -1L, 0).invoke(null))
        p.dataStore.edit { it[key] = 5L }
        assertEquals(5L, CameraTaskLambda(p, key, -1L, 0).invoke(null))
    }

    @Test
    fun kind1WritesAndNullRemoves() = runBlocking {
        val p = prefs()
        CameraTaskLambda(p, key, 7L, 1).invoke(null)
        assertEquals(7L, p.dataStore.data.first()[key])
        // A null value removes the key instead of storing null.
        CameraTaskLambda(p, key, null, 1).invoke(null)
        assertNull(p.dataStore.data.first()[key])
    }

    @Test
    fun kind3SendsOrGivesClosed() = runBlocking {
        // With capacity 1, "a" fits in the buffer and is then received, which leaves the channel
        // empty again.
        val channel = Channel<Any?>(1)
        assertTrue((CameraTaskLambda(channel, "a", 3).invoke(null) as ChannelResult<*>).isSuccess)
        assertEquals("a", channel.receive())
        channel.close()
        // Once the channel is closed, a send gives a closed result rather than throwing.
        assertTrue((CameraTaskLambda(channel, "b", 3).invoke(null) as ChannelResult<*>).isClosed)
    }

    @Test
    fun kind4SharingCommands() = runBlocking {
        val shared = MutableSharedFlow<Any?>(replay = 2)
        val command = CameraTaskLambda(flowOf(1, 2), shared, 4)
        command.invoke(SharingCommand.START)
        // After START and then STOP, the replay cache still holds 1 and 2, so a plain STOP keeps
        // what was already shared.
        command.invoke(SharingCommand.STOP)
        assertEquals(listOf(1, 2), shared.replayCache)
        command.invoke(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(emptyList<Any?>(), shared.replayCache)
    }

    @Test
    fun kind5EagerlyCopiesAtOnce() = runBlocking {
        val shared = MutableSharedFlow<Any?>(replay = 1)
        // Eagerly starts copying without any subscriber; replay = 1 keeps the 3 for the check
        // below.
        CameraTaskLambda(SharingStarted.Eagerly, flowOf(3), shared, 5).invoke(null)
        assertEquals(listOf(3), shared.replayCache)
    }

    @Test
    fun kind9EmitsCurrentThenNewerValues() = runBlocking {
        val s = store { 1 }
        // take(2) stops after the current value and one update, which also cancels the observing
        // block.
        val seen = async { flow<Any?> { CameraTaskLambda(s, 9, true).invoke(this) }.take(2).toList() }
        // The test waits until the block registers as a collector, so the update below lands after
        // the current value 1 has been read.
        while (s.collectorCount.get() == 0) yield()
        update(s) { (it as Int) + 1 }
        assertEquals(listOf(1, 2), seen.await())
        // The count drops back to 0 because the cancelled collector deregistered.
        assertEquals(0, s.collectorCount.get())
    }

    @Test
    fun kind10UpdatesTheValue() = runBlocking {
        val s = store { 1 }
        assertEquals(11, coroutineScope { CameraTaskLambda(s) { (it as Int) + 10 }.invoke(this) })
        assertEquals(11, s.data.first())
    }

    @Test
    fun kind11ReportsLayoutsUntilCancelled() = runBlocking {
        val device = WindowLayoutComponent()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The block registers a layout listener on device for activity and passes on each layout
        // reported for it.
        val block = CameraTaskLambda(t2.WindowLayoutTracker(u2.WindowLayoutBackend(device)), activity, 11)
        val seen = mutableListOf<Any?>()
        val job = launch { t8.ChannelFlow(block, EmptyCoroutineContext, -3, BufferOverflow.SUSPEND).toList(seen) }
        // Reports are sent only after the listener is registered, so both of them have a receiver.
        while (device.listeners.isEmpty()) yield()
        device.report(activity, "wide")
        device.report(activity, "tall")
        while (seen.size < 2) yield()
        assertEquals(listOf("wide", "tall"), seen)
        job.cancelAndJoin()
        // Cancelling the collecting job removes the listener again.
        assertTrue(device.listeners.isEmpty())
    }

    @Test
    fun kind12EmitsWhatTheBlockSends() = runBlocking {
        // Sends 1 and then 2 through the producer scope that the ChannelFlow passes in.
        val block: suspend (Any?) -> Any? = { (it as ProducerScope<Any?>).send(1); it.send(2) }
        val seen = mutableListOf<Any?>()
        val channelFlow = t8.ChannelFlow(block, EmptyCoroutineContext, -3, BufferOverflow.SUSPEND)
        // Kind 12 collects channelFlow into the collector within this scope and returns once the
        // block's sends are done.
        coroutineScope { CameraTaskLambda(FlowCollector<Any?> { seen += it }, channelFlow, 12).invoke(this) }
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun kind9StartStates() = runBlocking {
        assertEquals(listOf(1), store { 1 }.data.take(1).toList())
        // A read that throws makes data fail with that same exception.
        val failed = runCatching { store { throw IOException("unreadable") }.data.first() }
        assertEquals("unreadable", failed.exceptionOrNull()?.message)
        val closed = store { 1 }
        // Once scope, which the store runs on, is cancelled, data completes without emitting any
        // value.
        scope.cancel()
        assertEquals(emptyList<Any?>(), closed.data.toList())
    }

    @Test
    fun kind10AppliesConcurrentUpdatesInTurn() = runBlocking {
        val s = store { "" }
        // The first update holds the store for 50 ms; the second is ready at once but waits, then
        // sees "a" and gives "ab".
        val first = async { update(s) { delay(50); "${it}a" } }
        val second = async { update(s) { "${it}b" } }
        assertEquals("a", first.await())
        assertEquals("ab", second.await())
    }

    @Test
    fun kind5LazilyWaitsForASubscriber() = runBlocking {
        val shared = MutableSharedFlow<Any?>(replay = 1)
        var started = false
        val upstream = flowOf(3).onStart { started = true }
        // With Lazily, the upstream is held back until shared gets a subscriber, so one yield
        // leaves started false.
        val sharing = launch { CameraTaskLambda(SharingStarted.Lazily, upstream, shared, 5).invoke(null) }
        yield()
        assertFalse(started)
        // first() is the first subscriber; it starts the copy and receives 3.
        assertEquals(3, shared.first())
        sharing.join()
    }

    @Test
    fun proxyHolderForwardsToTheStore() = runBlocking {
        val holder = ProxyHolder(store { 1 }, 0)
        assertEquals(1, holder.data.first())
        val plus: suspend (Any?) -> Any? = { (it as Int) + 1 }
        // forward takes the update function and the current continuation, and the result 2 comes
        // back either directly or by resuming that continuation.
        assertEquals(2, suspendCoroutineUninterceptedOrReturn<Any?> { holder.forward(plus as BinaryFunction, it) })
        assertEquals(2, holder.data.first())
    }
}
