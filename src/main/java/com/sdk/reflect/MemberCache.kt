package com.sdk.reflect

/**
 * Member resolver of the hidden-string code (SharedPreferencesStore). The declaring class and
 * member of every call are encoded in its numbers, so nothing can be resolved from what the call
 * shows; resolve throws saying so and nothing is ever cached.
 */
object MemberCache {
    @JvmStatic
    fun lookup(id: Int): Any? = null

    @JvmStatic
    fun resolve(code: Char, length: Int, offset: Int, id: Int, isStatic: Boolean, hint: String, parameterTypes: Array<Class<*>>?): Any? =
        throw UnsupportedOperationException("Blocked by hidden data: member $id (hint \"$hint\") is named only in encoded data")

    @JvmStatic
    fun resolveClass(code: Char, length: Int, offset: Int): Any? =
        throw UnsupportedOperationException("Blocked by hidden data: the class is named only in encoded data")
}
