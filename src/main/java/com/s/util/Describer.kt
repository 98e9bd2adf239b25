package com.s.util

/** Text of an object: its class name and each of its own fields with its value. */
object Describer {
    @JvmStatic
    fun describe(obj: Any): String = obj.javaClass.declaredFields
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .joinToString(", ", "${obj.javaClass.simpleName}(", ")") {
            it.isAccessible = true
            "${it.name}=${it.get(obj)}"
        }
}
