/*
 * Checks the camera kinds of CameraTaskLambda on Robolectric, building each task from its targets
 * and a kind number and then invoking it. The fixture registers cameras "0" and "1" with the
 * shadow CameraManager, and callback records every open outcome in outcomes. The tests cover
 * presence sets, request queues, close-all through x.Manager, per-camera event filtering, camera
 * opens that succeed or throw, and the processing-queue loop.
 */
package app.camera.pipe

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager

@RunWith(RobolectricTestRunner::class)
class CameraTaskLambdaCameraTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both ids exist before any test runs, so opening "0" succeeds and a manager query yields
     * exactly {"0", "1"}.
     */
    private val manager = context.getSystemService(CameraManager::class.java)!!.also {
        shadowOf(it).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(it).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
    }
    /**
     * Each open report is appended in call order; tests use single() to also prove that exactly
     * one report arrived.
     */
    private val outcomes = mutableListOf<Pair<CameraDevice?, x.CameraError?>>()
    private val callback = x.CameraOpenCallback { device, error -> outcomes += device to error }

    /**
     * monitoring.set(on) decides whether the source accepts camera sets at all; with it off, kind
     * 2 leaves cameras empty.
     */
    private fun presence(on: Boolean) = CameraPresenceSource(manager).apply { monitoring.set(on) }

    @Test
    fun kind2FirstSetQueriesManagerThenSetsArePassedOn() = runBlocking {
        val source = presence(true)
        val first = Ref.BooleanRef().apply { element = true }
        val task = CameraTaskLambda(source, first, 2)
        // The first call ignores its list: "9" is never stored, the set comes from the manager
        // instead, and first is then cleared.
        task(listOf("9"))
        assertEquals(setOf("0", "1"), source.cameras.toSet())
        assertTrue(!first.element)
        // With first cleared, the given list is stored as is and replaces the earlier {"0", "1"}.
        task(listOf("1"))
        assertEquals(listOf("1"), source.cameras)
    }

    @Test
    fun kind2WithMonitoringOffIgnoresSetAndKeepsFlag() = runBlocking {
        val source = presence(false)
        val first = Ref.BooleanRef().apply { element = true }
        CameraTaskLambda(source, first, 2)(listOf("1"))
        assertEquals(emptyList<Any?>(), source.cameras)
        // first is left true because the set was not accepted.
        assertTrue(first.element)
    }

    @Test
    fun kind6QueuesRequestsAndGivesTheirCount() = runBlocking {
        val owner = t.RequestProcessor()
        // Two requests go in and the result is 2, the count queued; both now sit in the owner's
        // pending queue.
        assertEquals(2, CameraTaskLambda(owner, listOf(t.Request(), t.Request()), t.RequestListener(), 6)(null))
        assertEquals(2, t.RequestProcessor.queueOf(owner).pending.size)
    }

    @Test
    fun kind7QueuesRequestAndGivesIt() = runBlocking {
        val owner = t.RequestProcessor()
        val request = t.Request()
        // The same request object comes back, and the map argument does not stop it from being
        // queued.
        assertSame(request, CameraTaskLambda(owner, request, mapOf("k" to 1), 7)(null))
        assertEquals(listOf(request), t.RequestProcessor.queueOf(owner).pending.toList())
    }

    @Test
    fun kind8DrainsQueue() = runBlocking {
        val queue = t.RequestProcessor().let { t.RequestProcessor.queueOf(it).apply { submitAll(listOf(t.Request()), t.RequestListener()) } }
        CameraTaskLambda(queue, 8)(null)
        assertTrue(queue.pending.isEmpty())
    }

    @Test
    fun kind13AwaitsCamerasThenClosesAllThroughManagerLoop() = runBlocking {
        // The loop is launched in runBlocking's scope, so the test can end only after the manager
        // closes its request channel.
        val manager = x.Manager(this)
        var closed = 0
        manager.cameras += AutoCloseable { closed++ }
        val failed = CompletableDeferred<Unit>().apply { completeExceptionally(IllegalStateException()) }
        // One handle fails and one completes; awaitClosed turns the failure into false, and the
        // close-all still runs.
        val backend = x.Camera2Backend(manager, listOf(x.CameraHandle(failed), x.CameraHandle(CompletableDeferred(Unit))))
        CameraTaskLambda(null, null, backend, 13)(null)
        assertEquals(1, closed)
        assertTrue(manager.shutdown.isCompleted)
        // The manager is shut down: a second close-all is not queued and completes at once.
        CameraTaskLambda(null, null, backend, 13)(null)
        assertEquals(1, closed)
    }

    @Test
    fun kind14HandsOnlyThatCamerasEvents() = runBlocking {
        val events = listOf(x5.CameraEvent("0", "a"), x5.CameraEvent("1", "b"), x5.CameraEvent("0", "c"))
        val seen = mutableListOf<x5.CameraEvent>()
        // Only events whose cameraId is "0" reach the listener, in their original order; "b" from
        // camera "1" is dropped.
        CameraTaskLambda(x5.CameraEventSource(flowOf(*events.toTypedArray())), "0", x.CameraEventListener { seen += it }, 14)(null)
        assertEquals(listOf(events[0], events[2]), seen)
    }

    @Test
    @Config(shadows = [BusyCameraManager::class])
    fun kind15OpenThatThrowsReportsItsCode() = runBlocking {
        // BusyCameraManager makes openCamera throw, so the task returns null and reports through
        // callback instead of throwing.
        assertNull(CameraTaskLambda(x.CameraOpener(x.CameraManagerWrapper(manager)), "0", callback, 15)(null))
        val error = outcomes.single().second!!
        assertEquals(x.CameraErrorType.CAMERA2_EXCEPTION, error.type)
        // The exception's reason code is carried into the error unchanged.
        assertEquals(CameraAccessException.CAMERA_IN_USE, error.error.code)
    }

    @Test
    fun kind15OpensCameraAndZeroCodeTellsNothing() = runBlocking {
        CameraTaskLambda(x.CameraOpener(x.CameraManagerWrapper(manager)), "0", callback, 15)(null)
        // A successful open reports a device and no error.
        assertTrue(outcomes.single().first != null && outcomes.single().second == null)
        // An unknown id is refused with IllegalArgumentException, which has no camera error code.
        assertNull(CameraTaskLambda(x.CameraOpener(x.CameraManagerWrapper(manager)), "7", callback, 15)(null))
        // There is still one outcome, because the refused id never reached callback.
        assertEquals(1, outcomes.size)
    }

    @Test
    fun kind16ProcessesItemsInOrderOneAtATime() = runBlocking {
        val log = mutableListOf<String>()
        // yield between start and end gives other work a chance to interleave, so start/end pairs
        // that stay adjacent in log prove the items never overlap.
        val queue = b4.PruningProcessingQueue { log += "start $it"; yield(); log += "end $it" }
        (1..3).forEach { queue.incoming.trySend(it) }
        val loop = launch { CameraTaskLambda(null, queue, 16)(this) }
        while (log.size < 6) yield()
        loop.cancelAndJoin()
        assertEquals(listOf("start 1", "end 1", "start 2", "end 2", "start 3", "end 3"), log)
        // After cancellation the incoming channel is closed, so later sends are refused.
        assertTrue(queue.incoming.trySend(0).isClosed)
    }

    @Test
    fun kind16FailureEndsLoopDropsPendingAndIsRethrown() = runBlocking {
        val done = mutableListOf<Any?>()
        val queue = b4.PruningProcessingQueue { if (it == 1) error("bad $it") else done.add(it) }
        (1..3).forEach { queue.incoming.trySend(it) }
        try {
            // supervisorScope rethrows the failure of its own block, which is how the item's
            // exception reaches the catch.
            supervisorScope { CameraTaskLambda(null, queue, 16)(this) }
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("bad 1", e.message)
        }
        // Items 2 and 3 never ran, their pending entries were dropped, and the channel is closed.
        assertEquals(emptyList<Any?>(), done)
        assertTrue(queue.pending.isEmpty() && queue.incoming.trySend(0).isClosed)
    }
}

/** A CameraManager whose cameras are all in use. */
@Implements(CameraManager::class)
class BusyCameraManager : ShadowCameraManager() {
    /**
     * Throws CAMERA_IN_USE for every id, so no StateCallback method is ever called.
     */
    @Implementation
    fun openCamera(id: String, executor: Executor, callback: CameraDevice.StateCallback): Unit =
        throw CameraAccessException(CameraAccessException.CAMERA_IN_USE)
}
