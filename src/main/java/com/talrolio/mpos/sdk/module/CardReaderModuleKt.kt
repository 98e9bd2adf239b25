/*
 * Builds the card-reader module from a configuration, application and initializer, and exposes
 * that module's card reader as an extension property on DiscoverMPos. The property searches the
 * registered modules each time the delegate resolves it, so the module must be registered before
 * cardReader is read.
 */
package com.talrolio.mpos.sdk.module

import android.app.Application
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer
import com.s.core.DiscoverMPos
import com.s.delegate.ReceiverDelegate
import com.s.module.Module

/**
 * Creates the module that provides the [CardReader].
 */
fun cardReaderModule(
    configuration: MPosConfiguration,
    application: Application,
    initializer: CustomInitializer
): Module = CardReaderModule(configuration, application, initializer)

/**
 * The [CardReader] of the [CardReaderModule] registered on this instance.
 */
val DiscoverMPos.cardReader: CardReader by ReceiverDelegate { mpos: DiscoverMPos ->
    runCatching {
        // Any exception from the lookup or the cast is replaced by
        // UninitializedPropertyAccessException, so callers see one exception type when no usable
        // module is found.
        mpos.findModule { it is CardReaderModule } as CardReaderModule
    }
        .getOrElse { throw UninitializedPropertyAccessException() }
        .cardReader
}
