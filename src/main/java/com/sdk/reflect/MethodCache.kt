package com.sdk.reflect

/**
 * Method resolver of the hidden-string code (TlvParser). The method of every call is encoded in
 * its numbers and its name text is empty, so load throws saying so and nothing is ever cached.
 */
object MethodCache {
    @JvmStatic
    fun cached(id: Int): Any? = null

    @JvmStatic
    fun load(code: Char, length: Int, offset: Int, id: Int, isStatic: Boolean, name: String, parameterTypes: Array<Class<*>>): Any? =
        throw UnsupportedOperationException("Blocked by hidden data: method $id is named only in encoded data")
}
