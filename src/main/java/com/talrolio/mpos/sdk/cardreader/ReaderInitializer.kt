/*
 * Read-only interface for the components a reader setup hands over; implementations supply the
 * values, and nothing here builds or checks them.
 */
package com.talrolio.mpos.sdk.cardreader

import com.shared.card.Card
import com.shared.entrypoint.EntryPoint
import com.shared.random.UnpredictableNumberGenerator
import com.s.aw.KernelConfigurer
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType

/**
 * The parts a card reader is built from.
 */
interface ReaderInitializer {
    /**
     * Each property is nullable, so an implementation may leave any part out, and each map may be
     * null as well as empty; callers check both.
     */
    val entryPoint: EntryPoint?
    val card: Card?
    val kernels: Map<KernelType, KernelConfigurer>?
    val connectorHub: ConnectorHub?
    val connectors: Map<ConnectorType, CardConnector>?
    val unpredictableNumberGenerator: UnpredictableNumberGenerator?
}
