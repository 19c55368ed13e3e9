/*
 * Interface mapping one value of any type to another, nulls allowed.
 */
package function

interface Mapper {
    fun map(input: Any?): Any?
}
