package function

interface Mapper {
    fun map(c: Any?): Any?
}
