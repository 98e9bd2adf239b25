/*
 * Bundles what a card reader is built from: an entry point, a card, kernel configurers, a
 * connector hub, connectors and an unpredictable number generator. It builds a kernel selector
 * from the configurers when it is constructed. The selector starts from a DpasKernelConfigurer
 * under DISCOVER, and map addition lets the caller's entries replace it. A type whose rid is null
 * is not registered. The selector is a body property, so equals and hashCode ignore it and copy
 * builds a fresh one. The companion caches the runtime's total memory.
 */
package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType
import com.shared.card.Card
import com.shared.card.DefaultCard
import com.shared.entrypoint.DefaultEntryPoint
import com.shared.entrypoint.EntryPoint
import com.s.aw.DpasKernelConfigurer
import com.s.aw.KernelConfigurer
import com.galvevik.kernelselection.DefaultKernelSelector
import com.galvevik.kernelselection.KernelSelector
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing
import com.shared.random.UnpredictableNumberGenerator

data class MPosReaderInitializer private constructor(
    override val entryPoint: EntryPoint?,
    override val card: Card?,
    override val kernels: Map<KernelType, KernelConfigurer>?,
    override val connectorHub: ConnectorHub?,
    override val connectors: Map<ConnectorType, CardConnector>?,
    override val unpredictableNumberGenerator: UnpredictableNumberGenerator?
) : ReaderInitializer {
    /**
     * Each call creates new DefaultEntryPoint, DefaultCard and ConnectorHub objects, so readers
     * built this way share none of them.
     */
    constructor(
        kernels: Map<KernelType, KernelConfigurer>?,
        connectors: Map<ConnectorType, CardConnector>?,
        unpredictableNumberGenerator: UnpredictableNumberGenerator?
    ) : this(
        DefaultEntryPoint(), DefaultCard(), kernels, ConnectorHub(), connectors, unpredictableNumberGenerator
    )

    /**
     * The reader's kernel selection: the tree's DPAS kernel and each of the caller's kernels (which
     * override it) are registered for their provider's RID.
     */
    val kernelSelector: KernelSelector = DefaultKernelSelector().also { selector ->
        (mapOf<KernelType, KernelConfigurer>(KernelType.DISCOVER to DpasKernelConfigurer()) + kernels.orEmpty()).forEach { (type, configurer) ->
            type.rid?.let { selector.registerConfigurer(Billing(it, type.name), configurer) }
        }
    }

    companion object {
        @JvmField
        var cachedMemory: Int = 0

        @JvmField
        var callCount: Int = 0

        // Refreshes the cached total memory only once every 9362764 calls.
        @JvmStatic
        fun cachedTotalMemory(): Int {
            val count = callCount
            // Call 0 refreshes the value and the next 9362763 calls reuse it. totalMemory()
            // returns a Long, and toInt() keeps its low 32 bits.
            val remainder = count % 9362764
            callCount = count + 1
            if (remainder != 0) {
                return cachedMemory
            }
            cachedMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedMemory
        }
    }
}
