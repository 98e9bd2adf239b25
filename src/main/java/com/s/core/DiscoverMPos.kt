package com.s.core

import com.s.module.Module

/**
 * The SDK instance and the modules registered on it.
 */
class DiscoverMPos(private val modules: List<Module>) {
    fun findModule(predicate: (Module) -> Boolean): Module? = modules.firstOrNull(predicate)
}
