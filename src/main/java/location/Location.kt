/*
 * Pairs a location tracker with an owner that holds an optional error callback, and asks the
 * system LocationManager whether location is currently enabled.
 */
package location

import android.content.Context
import android.location.LocationManager
import errors.ErrorCode

class LocationTracker(val context: Context, val owner: Owner)

class Owner {
    var errorCallback: ErrorCallback? = null
}

interface ErrorCallback {
    fun onError(code: ErrorCode)
}

object LocationChecks {
    @JvmStatic
    fun isServiceEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
}
