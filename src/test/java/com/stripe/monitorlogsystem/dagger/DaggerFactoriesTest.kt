package com.stripe.monitorlogsystem.dagger

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.StandInCardReader
import com.stripe.core.bbpos.hardware.dagger.BbposReaderModule_ProvideReaderInfoFetcherFactory
import com.stripe.core.bbpos.hardware.dagger.BbposReaderModule_ProvideReaderInfoHealthLoggerFactory
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.hardware.reactive.dagger.ReaderConfigurationModule_ProvideConfigurationHandlerFactory
import com.stripe.hardware.status.ReaderInfo
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.monitorlogsystem.MonitorLogUploadHandler
import com.stripe.restclient.CoreTransactionRepository
import com.stripe.uuid.UuidGenerator
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: kotlinx-coroutines looks for android.os.Build, which only runs in Robolectric's sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaggerFactoriesTest {
    private fun <T> of(value: T) = Provider { value }

    @Test
    fun readerFactoriesGiveWhatTheModulesBuildFromTheirProviders() {
        val listener = ReactiveReaderStatusListener()
        val info = ReaderInfo()
        val fetcher = BbposReaderModule_ProvideReaderInfoFetcherFactory
            .create(of(StandInCardReader(listener, info)), of(listener)).get()
        assertSame(info, runBlocking { fetcher.fetchReaderInfo() }.getOrThrow())

        val builder = HealthLoggerBuilder()
        val javaxProvider = javax.inject.Provider { builder }
        assertSame(builder, BbposReaderModule_ProvideReaderInfoHealthLoggerFactory.create(javaxProvider).get().healthLoggerBuilder)

        val scope = MonitorLogSystemModule_ProvideMonitorLogScopeFactory.create(of(Dispatchers.IO)).get()
        assertSame(Dispatchers.IO, scope.coroutineContext[CoroutineDispatcher])
        val loggerFactory = object : LoggerFactory {
            override fun create(kClass: kotlin.reflect.KClass<*>) = error("not called")
        }
        val parser = DomesticDebitAidsParser()
        val handler = ReaderConfigurationModule_ProvideConfigurationHandlerFactory.create(
            of(scope), of(ReaderConfigurationUpdateController()), of(DeviceInfoRepository()), of(SharedPrefs()),
            of(ReactiveConfigurationListener()), of(CoreTransactionRepository()), of(parser), of(loggerFactory),
        ).get()
        assertSame(scope, handler.appScope)
        assertSame(parser, handler.domesticDebitAidsParser)
        assertSame(loggerFactory, handler.loggerFactory)
    }

    @Test
    fun monitorLogFactoriesGiveWhatTheModuleBuildsFromTheirProviders() {
        var apiCalls = 0
        val api = KmpClientLoggerApi()
        val apiProvider = Provider { apiCalls++; api }
        val logWriter = LogWriter()
        val spans: MonitorLogUploadHandler<ProxySpanPb> =
            MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory.create(apiProvider, of(logWriter)).get()
        val data: MonitorLogUploadHandler<ObservabilityData> =
            MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory.create(apiProvider, of(logWriter)).get()
        // The API is made only when a handler first asks for it, then kept.
        assertEquals(0, apiCalls)
        assertSame(api, spans.api.get())
        assertSame(api, spans.api.get())
        assertEquals(1, apiCalls)
        assertSame(logWriter, data.logWriter)

        val inMemoryFactory = MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory.create()
        assertSame(inMemoryFactory, MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory.create())
        val inMemory = inMemoryFactory.get()
        assertNotSame(inMemory, inMemoryFactory.get())

        val onDisk = OnDiskMonitorLogRepository()
        val network = IsNetworkAvailableProvider()
        val dispatcher = MonitorLogSystemModule_ProvideLogUploaderFactory.create(
            of(logWriter), of(spans), of(data), of(onDisk), of(inMemory), of(network),
        ).get()
        assertSame(spans, dispatcher.uploadProxySpanPb)
        assertSame(data, dispatcher.uploadObservabilityData)
        assertSame(onDisk, dispatcher.onDiskMonitorLogRepository)
        assertSame(inMemory, dispatcher.inMemoryMonitorLogRepository)
        assertSame(network, dispatcher.isNetworkAvailableProvider)

        val generator = UuidGenerator()
        assertSame(generator, MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory.create(of(generator)).get().generator)
    }
}
