/*
 * Dagger factory for the MonitorLogEventFactory. get takes a UuidGenerator from its one provider
 * and passes it to the static provideLogSystemEventFactory, which delegates to the
 * MonitorLogSystemModule singleton and rejects a null result.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.MonitorLogEventFactory;
import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory implements Factory<MonitorLogEventFactory> {
    private final Provider<UuidGenerator> generatorProvider;

    public MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(Provider<UuidGenerator> generatorProvider) {
        this.generatorProvider = generatorProvider;
    }

    @Override // javax.inject.Provider
    public MonitorLogEventFactory get() {
        // A generator is requested on every call, and whether it is the same object each time
        // depends on the provider's scope.
        return provideLogSystemEventFactory(this.generatorProvider.get());
    }

    /**
     * Wraps a javax.inject provider with Providers.asDaggerProvider; the other overload stores a
     * Dagger provider as is.
     */
    public static MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory create(javax.inject.Provider<UuidGenerator> generatorProvider) {
        return new MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(Providers.asDaggerProvider(generatorProvider));
    }

    public static MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory create(Provider<UuidGenerator> generatorProvider) {
        return new MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(generatorProvider);
    }

    /**
     * Callable directly with a generator already in hand, and throws a NullPointerException if the
     * module returns null.
     */
    public static MonitorLogEventFactory provideLogSystemEventFactory(UuidGenerator generator) {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogSystemEventFactory(generator));
    }
}
