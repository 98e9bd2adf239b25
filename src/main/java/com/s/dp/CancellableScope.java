package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine scope that provides a dispatcher and can be cancelled.
 */
public interface CancellableScope extends CoroutineScope, DispatcherProvider, Cancellable {
}
