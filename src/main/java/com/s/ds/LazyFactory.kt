/*
 * Creates Lazy values with no synchronization, for single-thread use.
 */
@file:JvmName("LazyFactory")

package com.s.ds

fun <T> create(initializer: () -> T): Lazy<T> = lazy(mode = LazyThreadSafetyMode.NONE) { initializer() }
