/*
 * Sends one-way binder calls to a remote service and takes its answer through a local Binder that
 * completes a task. Each outgoing parcel starts with the service's interface token and is recycled
 * after transact.
 */
package remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

interface RemoteClient {
    fun getService(): Any?
}

/** A remote service's binder and the interface its parcels are written for. */
class RemoteService(private val binder: IBinder, private val descriptor: String) {
    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transact(parcel: Parcel, code: Int) {
        try {
            // FLAG_ONEWAY: transact returns without waiting for the service, so no reply parcel is
            // passed.
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycled in finally, so the parcel returns to the pool even when transact throws;
            // callers must not touch it afterwards.
            parcel.recycle()
        }
    }
}

/** Completes the source's task when the service answers (its first call). */
class CallbackBinder(val kind: Int, val source: tasks.TaskSource) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Other codes, such as interface queries, fall to the default Binder handling.
        if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        source.task.complete()
        return true
    }
}

object ParcelWriter {
    /** 1 and the value, or 0 for null. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        // The leading int lets the reader tell null from a present value before reading any
        // further.
        if (value == null) return parcel.writeInt(0)
        parcel.writeInt(1)
        value.writeToParcel(parcel, 0)
    }
}
