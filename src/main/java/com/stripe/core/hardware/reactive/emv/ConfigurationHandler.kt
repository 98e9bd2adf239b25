/*
 * Groups eight collaborators, from appScope to loggerFactory, into one object that declares no
 * behaviour of its own.
 */
package com.stripe.core.hardware.reactive.emv

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Each parameter is a public val, so the references are fixed at construction and readable by any
 * caller.
 */
class ConfigurationHandler(
    val appScope: CoroutineScope,
    val configurationUpdateController: ReaderConfigurationUpdateController,
    val deviceInfoRepository: DeviceInfoRepository,
    val sharedPrefs: SharedPrefs,
    val configListener: ReactiveConfigurationListener,
    val transactionRepository: CoreTransactionRepository,
    val domesticDebitAidsParser: DomesticDebitAidsParser,
    val loggerFactory: LoggerFactory,
)
