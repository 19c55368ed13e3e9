// Stand-in for the location service of Google Play services, another program: it reads transaction 63
// (request, callback binder, string) and answers through the callback binder.
package com.google.android.gms.location.internal

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/** readRequest reads the request parcelable's fields. */
class LocationService(private val readRequest: (Parcel) -> Any?) : Binder() {
    var request: Any? = null
    var callback: IBinder? = null
    var tag: String? = "unread"

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 63) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        request = if (data.readInt() != 0) readRequest(data) else null
        callback = data.readStrongBinder()
        tag = data.readString()
        val answer = Parcel.obtain()
        try {
            callback!!.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY)
        } finally {
            answer.recycle()
        }
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.location.internal.LocationService"
    }
}
