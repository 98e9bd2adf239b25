/*
 * Dagger factory for the upload handler of ObservabilityData logs, built from the client logger
 * API and a LogWriter. get hands the module a Lazy over the API provider but resolves the
 * LogWriter at once. The static provide method forwards both to the MonitorLogSystemModule
 * singleton and rejects a null result.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory implements Factory<MonitorLogUploadHandler<ObservabilityData>> {
    private final Provider<KmpClientLoggerApi> apiProvider;
    private final Provider<LogWriter> logWriterProvider;

    public MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
        this.apiProvider = apiProvider;
        this.logWriterProvider = logWriterProvider;
    }

    @Override // javax.inject.Provider
    public MonitorLogUploadHandler<ObservabilityData> get() {
        // DoubleCheck.lazy defers asking apiProvider until the handler first calls get on the
        // Lazy, then keeps that value, so building the handler does not build the API. Each call
        // here makes a new Lazy, so the cached value is per handler.
        return provideLogUploadObservabilityData(DoubleCheck.lazy(this.apiProvider), this.logWriterProvider.get());
    }

    public static MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory create(javax.inject.Provider<KmpClientLoggerApi> apiProvider, javax.inject.Provider<LogWriter> logWriterProvider) {
        return new MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(logWriterProvider));
    }

    public static MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory create(Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
        return new MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(apiProvider, logWriterProvider);
    }

    /**
     * Takes the Lazy rather than the API itself, which lets callers outside the factory keep the
     * same deferred construction.
     */
    public static MonitorLogUploadHandler<ObservabilityData> provideLogUploadObservabilityData(Lazy<KmpClientLoggerApi> apiLazy, LogWriter logWriter) {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogUploadObservabilityData(apiLazy, logWriter));
    }
}
