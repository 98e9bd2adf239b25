/*
 * Dagger factory for the InMemoryMonitorLogRepository, which needs no dependencies: each get call
 * asks the MonitorLogSystemModule singleton for a repository and rejects a null result.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory implements Factory<InMemoryMonitorLogRepository> {
    @Override // javax.inject.Provider
    public InMemoryMonitorLogRepository get() {
        return provideInMemoryMonitorLogRepository();
    }

    public static MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory create() {
        // Every caller receives the same factory object, created when InstanceHolder is first
        // initialized.
        return InstanceHolder.INSTANCE;
    }

    public static InMemoryMonitorLogRepository provideInMemoryMonitorLogRepository() {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideInMemoryMonitorLogRepository());
    }

    /**
     * Holding the instance in a nested class defers its creation until create first reads
     * INSTANCE, and JVM class initialization makes that happen once.
     */
    private static final class InstanceHolder {
        static final MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory INSTANCE = new MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory();
    }
}
