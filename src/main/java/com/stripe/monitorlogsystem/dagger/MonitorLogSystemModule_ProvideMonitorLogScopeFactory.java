/*
 * Dagger factory for the CoroutineScope used by the monitor log system, built from an injected
 * CoroutineDispatcher. get resolves the dispatcher and hands it to the static
 * provideMonitorLogScope, which delegates to the MonitorLogSystemModule singleton and rejects a
 * null scope.
 */
package com.stripe.monitorlogsystem.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MonitorLogSystemModule_ProvideMonitorLogScopeFactory implements Factory<CoroutineScope> {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public MonitorLogSystemModule_ProvideMonitorLogScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // Each call asks the module again, so callers that need one shared scope depend on how
        // this binding is scoped where it is used.
        return provideMonitorLogScope(this.ioDispatcherProvider.get());
    }

    /**
     * Wraps a javax.inject provider for storage; the overload below stores a Dagger provider
     * unchanged.
     */
    public static MonitorLogSystemModule_ProvideMonitorLogScopeFactory create(javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new MonitorLogSystemModule_ProvideMonitorLogScopeFactory(Providers.asDaggerProvider(ioDispatcherProvider));
    }

    public static MonitorLogSystemModule_ProvideMonitorLogScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new MonitorLogSystemModule_ProvideMonitorLogScopeFactory(ioDispatcherProvider);
    }

    public static CoroutineScope provideMonitorLogScope(CoroutineDispatcher ioDispatcher) {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideMonitorLogScope(ioDispatcher));
    }
}
