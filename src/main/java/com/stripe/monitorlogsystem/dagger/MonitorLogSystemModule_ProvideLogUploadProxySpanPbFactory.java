/*
 * Dagger factory for the upload handler of ProxySpanPb logs, wired like the ObservabilityData one.
 * The client logger API goes in as a Lazy, the LogWriter is resolved when get runs, and the
 * module's result must not be null.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory implements Factory<MonitorLogUploadHandler<ProxySpanPb>> {
    private final Provider<KmpClientLoggerApi> apiProvider;
    private final Provider<LogWriter> logWriterProvider;

    public MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
        this.apiProvider = apiProvider;
        this.logWriterProvider = logWriterProvider;
    }

    @Override // javax.inject.Provider
    public MonitorLogUploadHandler<ProxySpanPb> get() {
        // Each call wraps apiProvider in a new DoubleCheck.lazy, so the API is fetched at most
        // once per handler and only when the handler first needs it.
        return provideLogUploadProxySpanPb(DoubleCheck.lazy(this.apiProvider), this.logWriterProvider.get());
    }

    /**
     * Wraps both javax.inject providers as Dagger providers before storing them; the next overload
     * stores Dagger providers unchanged.
     */
    public static MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory create(javax.inject.Provider<KmpClientLoggerApi> apiProvider, javax.inject.Provider<LogWriter> logWriterProvider) {
        return new MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(logWriterProvider));
    }

    public static MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory create(Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
        return new MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(apiProvider, logWriterProvider);
    }

    /**
     * Throws a NullPointerException through checkNotNullFromProvides if the module returns no
     * handler.
     */
    public static MonitorLogUploadHandler<ProxySpanPb> provideLogUploadProxySpanPb(Lazy<KmpClientLoggerApi> apiLazy, LogWriter logWriter) {
        return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogUploadProxySpanPb(apiLazy, logWriter));
    }
}
