/*
 * Wraps one DefaultCancellableScope and exposes it three ways: as a coroutine scope, as a
 * dispatcher source and as a cancellable. Calling cancel therefore acts on the same object that
 * supplies the scope and the dispatchers.
 */
package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dependency that holds the scope and provides closing methods
 */
public final class ScopeHolder {
    private final DefaultCancellableScope defaults;
    private final CoroutineScope scope;
    private final DispatcherProvider dispatchers;
    private Cancellable cancellable;

    /**
     * All three views refer to the single instance created on the line below.
     */
    public ScopeHolder() {
        this.defaults = new DefaultCancellableScope();
        this.scope = (CoroutineScope) this.defaults;
        this.dispatchers = (DispatcherProvider) this.defaults;
        this.cancellable = (Cancellable) this.defaults;
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final DispatcherProvider getDispatchers() {
        return this.dispatchers;
    }

    public final void cancel() {
        this.cancellable.cancel();
    }
}
