package remote

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable

interface RemoteClient {
    fun getService(): Any?
}

class RemoteService {
    fun obtainParcel(): Parcel = TODO()

    fun transact(parcel: Parcel, code: Int): Unit = TODO()
}

class CallbackBinder(val kind: Int, val source: tasks.TaskSource) : Binder()

object ParcelWriter {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?): Unit = TODO()
}
