/*
 * Runs a write-data-storage step on a transaction processor. It first checks that the write
 * template is populated. It then checks that the number of template-tag TLVs in it equals its
 * version field. Next it checks that the terminal's feature version and descriptor byte-match the
 * card's. Only when all of these hold does it send each data-store TLV over the channel inside
 * runAsync, advancing a masked counter after each send. Every path ends in finish(null, true) on
 * the processor cast to RuleRunner, either directly or from a runAsync callback.
 */
package com.lorlatec.datastorage

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.s.dm.ByteFlagId
import com.app.exception.CommandException
import com.shared.feature.CardFeatureDescriptor
import com.s.transaction.RuleRunner
import com.s.transaction.Step
import com.s.transaction.TransactionProcessor
import com.s.ds.unsignedByte
import com.s.ds.Codec

/**
 * Holds no state of its own; all data is read from and written to the processor's processing data.
 */
class WriteDataStorageStep : Step<Any?> {

    override fun execute(data: TransactionProcessor) {
        val enabled = data.processingData().writeTemplate.isPopulated
        arrayOf<Any?>(enabled)
        if (enabled) {
            val sdk = data.processingData()
            // Set before any other check, so compliance stays true even when a later check fails
            // and the step finishes without writing.
            sdk.compliance = true
            val config = sdk.writeTemplate
            val templateCount = config.tlvs.count {
                it.tag == Billing.WRITE_DATA_STORAGE_TEMPLATE.Build()
            }
            // For example, two template-tag TLVs with version 2 proceeds; the same template with
            // version 1 skips straight to finish.
            val countMatches = templateCount == config.version
            arrayOf<Any?>(config)
            arrayOf<Any?>(countMatches)
            if (countMatches) {
                val versionParam = sdk.featureVersion()
                val typeParam: CardFeatureDescriptor? = sdk.featureDescriptor
                val version = versionParam?.content?.let { Codec.bytesToHex(it) }
                arrayOf<Any?>(version, typeParam)
                // Both terminal values must exist; if either is null, control falls out to the
                // finish after the count check.
                if (typeParam != null && versionParam != null) {
                    val terminalVersion = sdk.featureVersion()
                    val terminalType = sdk.featureDescriptor
                    val cardConfig = sdk.writeTemplate
                    val cardType =
                        cardConfig.tlvs.firstOrNull {
                            it.tag == Billing.CARD_FEATURE_DESCRIPTOR.Build()
                        }
                    // A card without a descriptor TLV leaves cardFeature null, which makes
                    // versionsMatch false.
                    val cardFeature = cardType?.content?.let { CardFeatureDescriptor(it) }
                    val featureVersion =
                        cardConfig.tlvs.firstOrNull {
                            it.tag == Billing.CARD_FEATURE_VERSION_NUMBER.Build()
                        }
                    // The terminal's feature version and descriptor must both match the card's
                    val versionsMatch =
                        terminalVersion?.content?.contentEquals(featureVersion?.content
                            ?: ByteArray(0)) == true &&
                                terminalType?.toByteArray() != null &&
                                cardFeature != null &&
                                terminalType.toByteArray().contentEquals(cardFeature.toByteArray())
                    val featureVersionText = featureVersion?.content?.let { Codec.bytesToHex(it) }
                    arrayOf<Any?>(featureVersionText)
                    arrayOf<Any?>(cardFeature)
                    arrayOf<Any?>(versionsMatch)
                    // If false, control falls through the enclosing blocks to the shared finish
                    // after the count check.
                    if (versionsMatch) {
                        val counterState = sdk.dataStorageCounter()
                        // Cleared before sending; only the second runAsync callback sets it back
                        // to true.
                        counterState.setCommandStepCounter(false)
                        arrayOf<Any?>(counterState.counter.isSet(ByteFlagId.Bit.EIGHTH))
                        val inList = data.processingData().writeTemplate.dataStoreTlvs
                        arrayOf<Any?>(inList.size)
                        // An empty list finishes at once and leaves the command-step flag false.
                        if (inList.isNotEmpty()) {
                            data.runAsync(
                                {
                                    for (dataStoreTlv in inList) {
                                        val channel = data.channel()
                                        // Null content is sent as an empty array. A non-successful
                                        // response throws, so the TLVs after it are not sent.
                                        if (!channel.transmit(dataStoreTlv.content ?: ByteArray(0))
                                                .isSuccessful()
                                        ) {
                                            throw CommandException(
                                                "IO execution " +
                                                        "failed of the " +
                                                        "WriteDataStorage " +
                                                        "Command for:$dataStoreTlv"
                                            )
                                        }
                                        // Advance the command counter within its mask
                                        val current = data.processingData().dataStorageCounter()
                                        // Keeps only the masked bits, then adds one. With mask
                                        // 0x7F and counter 0x85 the result is 0x05 + 1 = 0x06.
                                        // With mask 0xFF and counter 0xFF the sum is 256, which
                                        // wraps to 0 through toByte.
                                        current.counter = ByteFlagId(
                                            ((current.counter.value().unsignedByte()
                                                    and current.counterMask) + 1).toByte()
                                        )
                                        // Reads the counter again after the assignment instead of
                                        // reusing current.
                                        val updated = data.processingData().dataStorageCounter()
                                        val counterValue = updated.counter.value().unsignedByte()
                                        arrayOf<Any?>(updated.counterMask and counterValue)
                                    }
                                },
                                {
                                    // The flag is set before finishing, so it is already true when
                                    // finish runs.
                                    data.processingData().dataStorageCounter().setCommandStepCounter(true)
                                    (data as RuleRunner).finish(null, true)
                                },
                                {
                                    (data as RuleRunner).finish(null, true)
                                }
                            )
                            // Returns without finishing here; finishing is left to the runAsync
                            // callbacks.
                            return
                        }
                        (data as RuleRunner).finish(null, true)
                        return
                    }
                }
            }
            (data as RuleRunner).finish(null, true)
            return
        }
        (data as RuleRunner).finish(null, true)
    }
}
