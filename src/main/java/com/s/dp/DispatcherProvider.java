package com.s.dp;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provides a coroutine dispatcher.
 */
public interface DispatcherProvider {
    /**
     * Implementations decide which CoroutineDispatcher is returned; this interface sets no
     * constraint.
     */
    CoroutineDispatcher getDispatcher();
}
