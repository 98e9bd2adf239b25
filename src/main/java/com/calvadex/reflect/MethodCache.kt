package com.calvadex.reflect

/**
 * Cache of reflectively resolved members, keyed by id. The calls name no member in plain text,
 * so load cannot resolve anything and says so.
 */
object MethodCache {
    private val cache = HashMap<Int, Any>()

    @JvmStatic
    fun get(id: Int): Any? = cache[id]

    @JvmStatic
    fun load(c: Char, length: Int, offset: Int, id: Int, isField: Boolean, name: String?, parameterTypes: Array<Class<*>>?): Any =
        throw UnsupportedOperationException("Member $id is named only in hidden data")
}
