package com.s.util

/** A lazy value whose initializer runs once even when several threads read it. */
fun <T> lazyConcurrent(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
