package config

class QuirkSet {
    fun <T> get(type: Class<T>): T? = TODO()
}
