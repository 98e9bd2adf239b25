package com.s.scheduling

import kotlinx.coroutines.CoroutineScope

/** Holds the one scope that all tasks of a factory share. */
class ScopeHolder(val dispatchers: DispatcherScope = DefaultDispatcherScope()) {
    fun scope(): CoroutineScope = dispatchers

    fun reset() {
        dispatchers.reset()
    }
}
