/*
 * Wraps one untyped target together with an integer kind, and implements many unrelated callback,
 * provider and stream interfaces by casting target to whatever type each method needs and
 * delegating to it. Which methods work for an instance depends on what target holds, and a
 * mismatched non-null cast throws ClassCastException. The kind is read only by toString, get and
 * the kind-based constructor; the other constructors fix their own kind and set target themselves.
 * target is a mutable var, written by the constructors and by attachDelegate, and every delegating
 * method reads it at call time.
 */
package app.messaging

import android.content.Context
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Parcel
import android.util.Log
import android.util.Size

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk

import api.RemoteCall
import api.ResultListener

import branching.Branches

import camera.CameraConfig

import channel.EventSink
import channel.StreamHandler

import checks.Checks

import com.google.android.gms.location.LocationAvailability

import completion.Completer
import completion.Resolver

import concurrent.PendingFuture

import config.ConfigBundle
import config.ConfigHolder

import coroutine.Resumable

import datastore.CacheState
import datastore.DataState
import datastore.FinalState
import datastore.InitialState
import datastore.StaleState
import datastore.Store

import dispatch.IndexedAction

import errors.ErrorCode

import flow.AtomicState
import flow.Collector
import flow.DataFlow
import flow.StateFlows

import flowinternal.NullMarker
import flowinternal.ScopedCollector

import function.Mapper

import functions.BinaryFunction

import futures.AsyncTransform
import futures.CombinedFuture
import futures.FutureUtils

import inject.InstanceProvider

import io.flutter.embedding.engine.renderer.m

import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import lazy.LazyValue

import listeners.Listener

import location.LocationChecks
import location.LocationTracker

import logging.Logger

import persistence.SchemaHelper

import plugin.EventPlugin

import profiles.ProfilesProvider

import provider.ValueProvider

import quirks.CameraProperties
import quirks.QuirkRegistry

import remote.CallbackBinder
import remote.ParcelWriter
import remote.RemoteClient
import remote.RemoteService

import requests.RequestData

import sync.SimpleMutex

import tasks.SuccessListener
import tasks.TaskHolder
import tasks.TaskHost
import tasks.TaskSource

import texture.SurfaceListener
import texture.SurfaceSlot

import transform.UpdateAction

class ProxyHolder(var target: Any?, val kind: Int) : AsyncTransform, ResultListener, Resolver, RemoteCall, Listener,
    InstanceProvider, Contract, DataFlow, StreamHandler, ConfigHolder, SurfaceListener, SuccessListener, Store {
    /**
     * Hands the completer to the target future; the check requires that no completer is set yet,
     * so a second call on the same future is rejected. The returned label is built from this
     * holder's toString.
     */
    override fun setFutureResult(completer: Completer): Any {
        val settableFuture = target as CombinedFuture
        Checks.checkState("The result can only set once!", settableFuture.completer == null)
        settableFuture.completer = completer
        return "ListFuture[${this}]"
    }

    /**
     * Wraps the transform in an UpdateAction with a null second argument and 0, then returns
     * whatever the target store's forward returns for the caller's continuation.
     */
    override fun forward(transform: BinaryFunction, continuation: Resumable): Any {
        return (target as Store).forward(
            UpdateAction(
                transform,
                null,
                0
            ), continuation
        )
    }

    override fun onComplete() {}

    /**
     * setSurfaceProducer and clearSurface write the same slot field; clearing stores null.
     */
    override fun setSurfaceProducer(producer: m?) {
        val instance: SurfaceSlot = target as SurfaceSlot
        instance.producer = producer
    }

    fun getState(): CacheState = ((target as AtomicState).read() as CacheState)

    /**
     * Copies the map's formats into a boxed nullable array; a null map or a failed lookup gives
     * null.
     */
    val outputFormats: kotlin.Array<Int?>?
        get() {
            // A failing lookup is logged and treated as having no formats.
            val formats = try {
                (target as StreamConfigurationMap?)?.outputFormats
            } catch (e: NullPointerException) {
                Logger.warn(
                    "StreamConfigurationMapCompatBaseImpl",
                    "Failed to get output formats from StreamConfigurationMap",
                    e
                )
                null
            } catch (e: IllegalArgumentException) {
                Logger.warn(
                    "StreamConfigurationMapCompatBaseImpl",
                    "Failed to get output formats from StreamConfigurationMap",
                    e
                )
                null
            }
            // Copies element by element into a new array of the same length, so formats of [1, 2]
            // give [1, 2] boxed, and an empty array stays empty rather than becoming null.
            return if (formats != null) {
                arrayOfNulls<Int?>(formats.size).apply {
                    forEachIndexed { index, _ ->
                        set(index, formats[index])
                    }
                }
            } else null
        }

    /**
     * A null map yields 0 rather than a duration.
     */
    fun getMinFrameDuration(format: Int, size: Size): Long = (target as StreamConfigurationMap?)
        ?.getOutputMinFrameDuration(format, size)
        ?: 0

    /**
     * A null map yields null, not an empty array.
     */
    fun getOutputSizes(format: Int): kotlin.Array<Size>? = (target as StreamConfigurationMap?)
        ?.getOutputSizes(format)

    override fun clearSurface() {
        val instance: SurfaceSlot = target as SurfaceSlot
        instance.producer = null
    }

    override fun asSurface(): ConfigBundle = target as ConfigBundle

    override val data: DataFlow get() = (target as Store).data

    /**
     * The arguments are ignored; the sink stays on the plugin until onCancel clears it.
     */
    override fun setListener(arguments: Any?, listener: EventSink?) {
        (target as EventPlugin).eventSink = listener
    }

    override fun onCancel() {
        (target as EventPlugin).eventSink = null
    }

    /**
     * Only kind 18 uses target: a target of "abc" prints as "<abc>".
     */
    override fun toString(): String = when (kind) {
        18 -> "<${target as String}>"
        else -> super.toString()
    }

    /**
     * Compare-and-set loop: each pass re-reads the current state, so a value changed by a
     * concurrent writer is judged again. For example, cached data at version 3 is replaced by
     * newState at version 5, while newState at version 3 leaves next equal to current, and the
     * same value is written back. A FinalState is kept as is.
     */
    fun updateState(newState: CacheState): Unit = (target as AtomicState).run {
        var prev: Any?
        var next: Any?
        do {
            prev = read()
            val current = prev as CacheState?
            next = current
            // A stale or initial state is always replaced, whatever the version of newState.
            if (current is StaleState || current == InitialState.instance) {
                next = newState
            } else if (current is DataState) {
                // Only a newer version replaces the cached data.
                if (newState.version > current.version) next = newState
            } else if (current !is FinalState) {
                // Any other state type leaves without writing anything.
                Branches.unmatched()
                return@run
            }
            // Null values are passed as NullMarker.instance in both positions of compareAndSet.
            if (prev == null) prev = NullMarker.instance
            if (next == null) next = NullMarker.instance
        } while (!compareAndSet(prev, next))
    }

    /**
     * The collector is wrapped with the caller's coroutine context before the target function
     * runs.
     */
    override suspend fun collect(collector: Collector) {
        val safeCollector = ScopedCollector(collector, coroutineContext)
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val res = (target as BinaryFunction).invoke(safeCollector, continuation)
                // If the target suspends, the marker is returned so this coroutine suspends too;
                // otherwise collection finished synchronously.
                if (res === COROUTINE_SUSPENDED) res else Unit
            }
        } finally {
            // Runs on normal completion and on exceptions, so the wrapper is always released.
            safeCollector.release()
        }
    }

    /**
     * Sends the request to the remote service, with a callback binder that wraps the task source.
     */
    override fun accept(client: Any?, source: Any?) {
        val taskSource = source as TaskSource
        val remoteClient = client as RemoteClient
        val instance: RequestData = target as RequestData

        val service = remoteClient.getService() as RemoteService
        val callback = CallbackBinder(0, taskSource)
        val parcel: Parcel = service.obtainParcel()
        // Parcel reads must follow write order, so the request, the callback binder and the null
        // string are written in this sequence before transacting with code 63.
        ParcelWriter.writeParcelable(parcel, instance)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.transact(parcel, 63)
    }

    /**
     * The mapping runs synchronously on the caller; if map throws, the exception propagates here
     * instead of producing a future.
     */
    override fun apply(input: Any?): PendingFuture = (target as Mapper).let {
        FutureUtils.immediate(it.map(input))
    }

    /**
     * The result value is ignored; only the task of the holder's source is completed.
     */
    override fun onResult(r: Any?) {
        (r as Void?)
        (target as TaskHolder).run {
            (source as TaskSource).run {
                task.complete()
            }
        }
    }

    override fun onLocationAvailability(p: Any?) {
        val tracker = p as LocationTracker
        val availability = target as LocationAvailability
        // Runs under the tracker's lock. With a0 of 1000 or more and the service disabled, the
        // owner's error callback is told; 999 reports nothing, and a null callback is skipped.
        synchronized(tracker) {
            if (availability.a0 >= 1000 && !LocationChecks.isServiceEnabled(tracker.context)) {
                tracker.owner.errorCallback?.onError(
                    ErrorCode.locationServicesDisabled
                )
            }
        }
    }

    /**
     * Kind 0 returns target itself; kind 2 delegates to the provider set by attachDelegate and
     * throws IllegalStateException if none is attached yet; every other kind builds a new
     * SchemaHelper on each call, taking the context from the target provider.
     */
    override fun get(): Any? = when (kind) {
        0 -> target
        2 -> ((target as InstanceProvider?) ?: throw IllegalStateException()).get()
        else -> SchemaHelper(
            SchemaHelper.DATABASE_VERSION,
            (target as ValueProvider).get() as Context,
            "com.google.android.datatransport.events"
        )
    }

    companion object {
        /**
         * For example makeKey("a", "b") gives "a|T|b|*".
         */
        @JvmStatic
        fun makeKey(applicationContext: String, topic: String) =
            applicationContext + "|T|" + topic + "|*"

        /**
         * Allows one attach per holder: a non-null target throws, so a second call fails.
         */
        @JvmStatic
        fun attachDelegate(holder: ProxyHolder, delegate: InstanceProvider) {
            if ((holder.target as InstanceProvider?) != null) throw IllegalStateException()
            holder.target = delegate
        }
    }

    /**
     * Kind 25: target becomes the shared preferences read in the next line.
     */
    constructor(context: Context) : this(null, 25) {
        val appId = context.getSharedPreferences(
            "com.google.android.gms.appid",
            Context.MODE_PRIVATE
        )

        target = appId

        // The no-backup directory is not restored from a backup, so a missing marker file combined
        // with non-empty preferences means the preferences came back from a restore.
        val parent = context.noBackupFilesDir
        val check = File(parent, "com.google.android.gms.appid-no-backup")

        if (!check.exists()) {
            try {
                // Only a newly created file with existing entries clears them; commit writes
                // synchronously before the constructor returns.
                if (check.createNewFile() && !synchronized(this) { appId.all.isEmpty() }) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    synchronized(this) { appId.edit().clear().commit() }
                }
            } catch (e: IOException) {
                // If the marker file cannot be created, this is only logged at debug level and the
                // preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) Log.d(
                    "FirebaseMessaging",
                    "Error creating file in no backup dir: " + e.message
                )
            }
        }

    }

    /**
     * target holds the properties under kind 12.
     */
    constructor(properties: CameraProperties?, config: CameraConfig?, profiles: ProfilesProvider?) : this(properties, 12) {
        LazyValue(IndexedAction(this, 8))
    }

    /**
     * The function is stored as a Resumable under kind 15.
     */
    constructor(p: BinaryFunction?) : this(p as Resumable?, 15)
    /**
     * The kind picks the initial target: kind 16 gives an AtomicInteger at 0, and any kind not
     * listed, such as 5, falls to the camera-close quirk lookup.
     */
    constructor(kind: Int) : this(null, kind) {
        target = when (kind) {
            11 -> QuirkRegistry.quirks()
                .get(ExtraCroppingQuirk::class.java)

            16 -> AtomicInteger(0)
            17 -> StateFlows.create(InitialState.instance)
            28 -> SimpleMutex()
            else -> {
                QuirkRegistry.quirks()
                    .get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java)
            }
        }
    }

    /**
     * Kind 19; asSurface returns this same bundle.
     */
    constructor(bundle: ConfigBundle) : this(null, 19) {
        target = bundle
    }

    /**
     * target is the holder used by onResult; host is only null-checked and is not stored.
     */
    constructor(host: TaskHost, holder: TaskHolder) : this(holder, 29) {
        Objects.requireNonNull(host)
    }

    /**
     * The flag is ignored and target starts as null.
     */
    constructor(kind: Int, marker: Boolean) : this(null, kind)
}
