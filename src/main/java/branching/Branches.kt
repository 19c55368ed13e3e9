/*
 * Throws NoWhenBranchMatchedException for a when expression whose value matched no branch.
 */
package branching

object Branches {
    /** An unmatched when-branch. */
    @JvmStatic
    fun unmatched(): Nothing = throw NoWhenBranchMatchedException()
}
