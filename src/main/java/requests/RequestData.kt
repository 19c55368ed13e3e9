/*
 * Base type for request payloads that are written to and read from Parcels.
 */
package requests

import android.os.Parcelable

abstract class RequestData : Parcelable
