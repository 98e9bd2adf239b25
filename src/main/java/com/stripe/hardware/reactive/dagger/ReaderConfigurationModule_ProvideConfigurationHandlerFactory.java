/*
 * Dagger factory that builds a ConfigurationHandler from eight injected dependencies. The
 * container builds the factory through one of the create overloads and calls get. get resolves
 * every provider in turn and passes the values to the static provideConfigurationHandler, which
 * forwards them to the ReaderConfigurationModule singleton and rejects a null result.
 */
package com.stripe.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;
import com.stripe.device.DeviceInfoRepository;
import com.stripe.hardware.emv.DomesticDebitAidsParser;
import com.stripe.jvmcore.storage.SharedPrefs;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.restclient.CoreTransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderConfigurationModule_ProvideConfigurationHandlerFactory implements Factory<ConfigurationHandler> {
    /**
     * Fields are declared alphabetically, but the constructor, get, both create overloads and
     * provideConfigurationHandler all take the dependencies in one other shared order. A new
     * dependency has to be added in that order in each of them.
     */
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<ReactiveConfigurationListener> configListenerProvider;
    private final Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;
    private final Provider<SharedPrefs> sharedPrefsProvider;
    private final Provider<CoreTransactionRepository> transactionRepositoryProvider;

    public ReaderConfigurationModule_ProvideConfigurationHandlerFactory(Provider<CoroutineScope> appScopeProvider, Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<SharedPrefs> sharedPrefsProvider, Provider<ReactiveConfigurationListener> configListenerProvider, Provider<CoreTransactionRepository> transactionRepositoryProvider, Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider, Provider<LoggerFactory> loggerFactoryProvider) {
        this.appScopeProvider = appScopeProvider;
        this.configurationUpdateControllerProvider = configurationUpdateControllerProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.configListenerProvider = configListenerProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.domesticDebitAidsParserProvider = domesticDebitAidsParserProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public ConfigurationHandler get() {
        // Each call asks every provider for a value again, so whether the handler shares instances
        // with other objects depends on how each provider is scoped. A provider that throws stops
        // construction before the module is called.
        return provideConfigurationHandler(this.appScopeProvider.get(), this.configurationUpdateControllerProvider.get(), this.deviceInfoRepositoryProvider.get(), this.sharedPrefsProvider.get(), this.configListenerProvider.get(), this.transactionRepositoryProvider.get(), this.domesticDebitAidsParserProvider.get(), this.loggerFactoryProvider.get());
    }

    /**
     * Overload for javax.inject providers: each one is wrapped by Providers.asDaggerProvider, so
     * the factory stores only Dagger Provider instances.
     */
    public static ReaderConfigurationModule_ProvideConfigurationHandlerFactory create(javax.inject.Provider<CoroutineScope> appScopeProvider, javax.inject.Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider, javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, javax.inject.Provider<SharedPrefs> sharedPrefsProvider, javax.inject.Provider<ReactiveConfigurationListener> configListenerProvider, javax.inject.Provider<CoreTransactionRepository> transactionRepositoryProvider, javax.inject.Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider, javax.inject.Provider<LoggerFactory> loggerFactoryProvider) {
        return new ReaderConfigurationModule_ProvideConfigurationHandlerFactory(Providers.asDaggerProvider(appScopeProvider), Providers.asDaggerProvider(configurationUpdateControllerProvider), Providers.asDaggerProvider(deviceInfoRepositoryProvider), Providers.asDaggerProvider(sharedPrefsProvider), Providers.asDaggerProvider(configListenerProvider), Providers.asDaggerProvider(transactionRepositoryProvider), Providers.asDaggerProvider(domesticDebitAidsParserProvider), Providers.asDaggerProvider(loggerFactoryProvider));
    }

    /**
     * Overload for providers that are already Dagger Providers, which are passed through without
     * wrapping.
     */
    public static ReaderConfigurationModule_ProvideConfigurationHandlerFactory create(Provider<CoroutineScope> appScopeProvider, Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<SharedPrefs> sharedPrefsProvider, Provider<ReactiveConfigurationListener> configListenerProvider, Provider<CoreTransactionRepository> transactionRepositoryProvider, Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider, Provider<LoggerFactory> loggerFactoryProvider) {
        return new ReaderConfigurationModule_ProvideConfigurationHandlerFactory(appScopeProvider, configurationUpdateControllerProvider, deviceInfoRepositoryProvider, sharedPrefsProvider, configListenerProvider, transactionRepositoryProvider, domesticDebitAidsParserProvider, loggerFactoryProvider);
    }

    /**
     * Usable without a factory instance when the values are already at hand.
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * a returned ConfigurationHandler is never null.
     */
    public static ConfigurationHandler provideConfigurationHandler(CoroutineScope appScope, ReaderConfigurationUpdateController configurationUpdateController, DeviceInfoRepository deviceInfoRepository, SharedPrefs sharedPrefs, ReactiveConfigurationListener configListener, CoreTransactionRepository transactionRepository, DomesticDebitAidsParser domesticDebitAidsParser, LoggerFactory loggerFactory) {
        return Preconditions.checkNotNullFromProvides(ReaderConfigurationModule.INSTANCE.provideConfigurationHandler(appScope, configurationUpdateController, deviceInfoRepository, sharedPrefs, configListener, transactionRepository, domesticDebitAidsParser, loggerFactory));
    }
}
