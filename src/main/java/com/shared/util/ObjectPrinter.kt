package com.shared.util

/**
 * Describes an object as its class name and its declared fields: Name(a=1, b=x).
 */
object ObjectPrinter {
    @JvmStatic
    fun describe(target: Any): String {
        val fields = target.javaClass.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
        return fields.joinToString(", ", target.javaClass.simpleName + "(", ")") {
            it.isAccessible = true
            val value: Any? = it.get(target)
            it.name + "=" + if (value is ByteArray) value.contentToString() else value.toString()
        }
    }
}
