/*
 * A Dagger module that builds ConfigurationHandler from eight injected dependencies and passes
 * each one straight through.
 */
package com.stripe.hardware.reactive.dagger

import com.stripe.core.hardware.reactive.emv.ConfigurationHandler
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
object ReaderConfigurationModule {
    /**
     * Dagger resolves every parameter from other bindings in the graph, and a missing binding
     * fails the build. The arguments go in the same order as ConfigurationHandler's constructor
     * parameters, so adding or reordering a constructor parameter means updating this call too.
     * The method is unscoped, so each injection site receives a new handler.
     */
    @Provides
    fun provideConfigurationHandler(
        appScope: CoroutineScope,
        configurationUpdateController: ReaderConfigurationUpdateController,
        deviceInfoRepository: DeviceInfoRepository,
        sharedPrefs: SharedPrefs,
        configListener: ReactiveConfigurationListener,
        transactionRepository: CoreTransactionRepository,
        domesticDebitAidsParser: DomesticDebitAidsParser,
        loggerFactory: LoggerFactory,
    ): ConfigurationHandler = ConfigurationHandler(
        appScope, configurationUpdateController, deviceInfoRepository, sharedPrefs, configListener,
        transactionRepository, domesticDebitAidsParser, loggerFactory,
    )
}
