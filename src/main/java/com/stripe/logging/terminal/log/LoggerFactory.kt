package com.stripe.logging.terminal.log

import kotlin.reflect.KClass

/** Makes the logger of a class. */
interface LoggerFactory {
    fun create(type: KClass<*>): Any
}
