package com.s.runtime

/**
 * Cache of reflectively resolved members, keyed by id. A call names at most a member, never its
 * class, so load cannot resolve anything and says so.
 */
object MethodCache {
    private val cache = HashMap<Int, Any>()

    @JvmStatic
    fun lookup(id: Int): Any? = cache[id]

    @JvmStatic
    fun load(c: Char, length: Int, offset: Int, id: Int, isField: Boolean, name: String?, parameterTypes: Array<Class<*>>?): Any =
        throw UnsupportedOperationException("Member $id" + (if (name.isNullOrEmpty()) "" else " ($name)") + " has its class only in hidden data")

    /** Same as load. */
    @JvmStatic
    fun resolve(c: Char, length: Int, offset: Int, id: Int, isField: Boolean, name: String?, parameterTypes: Array<Class<*>>?): Any =
        load(c, length, offset, id, isField, name, parameterTypes)
}
