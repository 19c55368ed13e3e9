/*
 * Interface called when work completes, receiving no result value.
 */
package tasks

interface SuccessListener {
    fun onComplete()
}
