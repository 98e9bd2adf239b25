package com.s.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope with a dispatcher for the work itself, which reset() renews. */
interface DispatcherScope : CoroutineScope {
    val dispatcher: CoroutineDispatcher

    fun reset()
}
