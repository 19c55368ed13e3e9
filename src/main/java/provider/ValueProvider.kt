/*
 * Interface that returns a value of any type on each call.
 */
package provider

interface ValueProvider {
    fun get(): Any?
}
