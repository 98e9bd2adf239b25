package com.sdk.reflect

import com.s.reflect.MethodCache

/**
 * Member resolver of the hidden-string code (SharedPreferencesStore): the one resolver,
 * MethodCache, plus the class look-up that only this code makes.
 */
object MemberCache {
    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.get(id)

    @JvmStatic
    fun resolve(code: Char, length: Int, offset: Int, id: Int, isStatic: Boolean, hint: String, parameterTypes: Array<Class<*>>?): Any? =
        MethodCache.resolve(code, length, offset, id, isStatic, hint, parameterTypes)

    @JvmStatic
    fun resolveClass(code: Char, length: Int, offset: Int): Any? =
        throw UnsupportedOperationException("the class is found only through hidden data")
}
