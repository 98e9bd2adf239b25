package com.s.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate whose value is computed from the receiver on each read.
 */
class ReceiverDelegate<R, T>(private val provider: (R) -> T) : ReadOnlyProperty<R, T> {
    override fun getValue(thisRef: R, property: KProperty<*>): T = provider(thisRef)
}
