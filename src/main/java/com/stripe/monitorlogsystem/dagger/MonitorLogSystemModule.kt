/*
 * Dagger module that builds the monitor-log pieces. Two upload handlers get the same lazily made
 * logger API and log writer and differ only in payload type, ProxySpanPb or ObservabilityData,
 * which is how Dagger tells the two bindings apart. The dispatcher provider takes both handlers,
 * the on-disk and in-memory repositories and the network check. None of these providers carries a
 * scope annotation, so Dagger calls them again for each injection.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogEventFactory
import com.stripe.monitorlogsystem.MonitorLogUploadHandler
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.uuid.UuidGenerator
import dagger.Lazy
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
object MonitorLogSystemModule {
    /**
     * Builds a new repository on each call, so two injection sites get separate instances.
     */
    @Provides
    fun provideInMemoryMonitorLogRepository(): InMemoryMonitorLogRepository = InMemoryMonitorLogRepository()

    @Provides
    fun provideLogSystemEventFactory(generator: UuidGenerator): MonitorLogEventFactory = MonitorLogEventFactory(generator)

    /**
     * The Lazy is passed through unresolved, so this provider does not create the logger API
     * itself.
     */
    @Provides
    fun provideLogUploadObservabilityData(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ObservabilityData> = MonitorLogUploadHandler(api, logWriter)

    @Provides
    fun provideLogUploadProxySpanPb(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ProxySpanPb> = MonitorLogUploadHandler(api, logWriter)

    /**
     * Arguments go in the positional order that MonitorLogDispatcher's constructor takes them.
     */
    @Provides
    fun provideLogUploader(
        logWriter: LogWriter,
        uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
        uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
        onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
        inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
    ): MonitorLogDispatcher = MonitorLogDispatcher(
        logWriter, uploadProxySpanPb, uploadObservabilityData, onDiskMonitorLogRepository,
        inMemoryMonitorLogRepository, isNetworkAvailableProvider,
    )

    /**
     * Each call makes a new scope on the injected dispatcher, and CoroutineScope adds its own Job,
     * so cancelling one scope leaves the others running.
     */
    @Provides
    fun provideMonitorLogScope(ioDispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(ioDispatcher)
}
