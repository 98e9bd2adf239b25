package com.talrolio.mpos.sdk.module

import android.app.Application
import com.s.module.Module
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer

/**
 * SDK module that provides the [CardReader] for a configuration, application and initializer; the reader
 * sends through the phone's NFC reader.
 */
class CardReaderModule(
    val configuration: MPosConfiguration,
    val application: Application,
    val initializer: CustomInitializer
) : Module {
    val cardReader: CardReader = CardReader(standin.devices.CardReaderDevices::transceive)
}
