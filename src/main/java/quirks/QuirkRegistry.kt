package quirks

import config.QuirkSet

object QuirkRegistry {
    val cached: QuirkSet get() = TODO()

    @JvmStatic
    fun quirks(): QuirkSet = TODO()
}
