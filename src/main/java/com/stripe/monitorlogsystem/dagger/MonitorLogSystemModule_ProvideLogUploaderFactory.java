/*
 * Dagger factory for the MonitorLogDispatcher, assembled from a LogWriter, one upload handler for
 * ProxySpanPb and one for ObservabilityData, the on-disk and in-memory monitor log repositories,
 * and a network availability check. get resolves all six providers and passes them in a fixed
 * order to the static provideLogUploader. That method forwards them to the MonitorLogSystemModule
 * singleton and throws if it returns null. Either create overload builds the factory, and the
 * javax.inject one wraps each provider first.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository;
import com.stripe.monitorlogsystem.MonitorLogDispatcher;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MonitorLogSystemModule_ProvideLogUploaderFactory implements Factory<MonitorLogDispatcher> {
    private final Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider;
    private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;
    private final Provider<LogWriter> logWriterProvider;
    private final Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider;
    private final Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider;
    /**
     * The two upload handler providers share a raw type and are told apart only by their type
     * arguments, which the compiler checks. The constructor's parameter order must still match the
     * order used by get and both create overloads.
     */
    private final Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider;

    public MonitorLogSystemModule_ProvideLogUploaderFactory(Provider<LogWriter> logWriterProvider, Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider, Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider, Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider, Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider, Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
        this.logWriterProvider = logWriterProvider;
        this.uploadProxySpanPbProvider = uploadProxySpanPbProvider;
        this.uploadObservabilityDataProvider = uploadObservabilityDataProvider;
        this.onDiskMonitorLogRepositoryProvider = onDiskMonitorLogRepositoryProvider;
        this.inMemoryMonitorLogRepositoryProvider = inMemoryMonitorLogRepositoryProvider;
        this.isNetworkAvailableProvider = isNetworkAvailableProvider;
    }

    @Override // javax.inject.Provider
    public MonitorLogDispatcher get() {
        // Unlike the upload handler factories, nothing here is deferred: both handlers, both
        // repositories and the rest are built before the dispatcher, so a provider that throws
        // stops construction.
        return provideLogUploader(this.logWriterProvider.get(), this.uploadProxySpanPbProvider.get(), this.uploadObservabilityDataProvider.get(), this.onDiskMonitorLogRepositoryProvider.get(), this.inMemoryMonitorLogRepositoryProvider.get(), this.isNetworkAvailableProvider.get());
    }

    public static MonitorLogSystemModule_ProvideLogUploaderFactory create(javax.inject.Provider<LogWriter> logWriterProvider, javax.inject.Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider, javax.inject.Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider, javax.inject.Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider, javax.inject.Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider, javax.inject.Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
        return new MonitorLogSystemModule_ProvideLogUploaderFactory(Providers.asDaggerProvider(logWriterProvider), Providers.asDaggerProvider(uploadProxySpanPbProvider), Providers.asDaggerProvider(uploadObservabilityDataProvider), Providers.asDaggerProvider(onDiskMonitorLogRepositoryProvider), Providers.asDaggerProvider(inMemoryMonitorLogRepositoryProvider), Providers.asDaggerProvider(isNetworkAvailableProvider));
    }

    public static MonitorLogSystemModule_ProvideLogUploaderFactory create(Provider<LogWriter> logWriterProvider, Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider, Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider, Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider, Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider, Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
        return new MonitorLogSystemModule_ProvideLogUploaderFactory(logWriterProvider, uploadProxySpanPbProvider, uploadObservabilityDataProvider, onDiskMonitorLogRepositoryProvider, inMemoryMonitorLogRepositoryProvider, isNetworkAvailableProvider);
    }

    /**
     * Static entry for callers that already hold the six values. checkNotNullFromProvides turns a
     * null from the module into a NullPointerException.
     */
    public static MonitorLogDispatcher provideLogUploader(LogWriter logWriter, MonitorLogUploadHandler<ProxySpanPb> uploadProxySpanPb, MonitorLogUploadHandler<ObservabilityData> uploadObservabilityData, OnDiskMonitorLogRepository onDiskMonitorLogRepository, InMemoryMonitorLogRepository inMemoryMonitorLogRepository, IsNetworkAvailableProvider isNetworkAvailableProvider) {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogUploader(logWriter, uploadProxySpanPb, uploadObservabilityData, onDiskMonitorLogRepository, inMemoryMonitorLogRepository, isNetworkAvailableProvider));
    }
}
