/*
 * Declares a callback that receives one result of any type, null included.
 */
package api

interface ResultListener {
    fun onResult(r: Any?)
}
