/*
 * Builds an OfflineDataAuthenticationData from a transaction context. It takes the RID from the
 * selected application's AID and picks the CA index and the issuer and ICC key parts out of the
 * card TLVs. It then looks up the terminal CA public key by RID and hex index, and returns the
 * assembled object typed as Any.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Codec
import com.s.transaction.AuthDataBuilder
import com.s.transaction.TransactionContext
import kotlin.math.min

class OfflineDataAuthenticationDataBuilder : AuthDataBuilder<Any> {
    private val offset: Int = 0
    private val maxLength: Int = 10

    override fun build(context: TransactionContext<*>): Any {
        val terminalProcessingData = context.processingData()
        // The RID is the leading part of the selected application's AID
        val rid = terminalProcessingData.entryPointData.selectedApplication?.let {
            val aid = it.aid()
            // Keeps the first ten characters, or the whole AID when it is shorter. For example,
            // ABCDEF01234567 gives ABCDEF0123, and with no selected application the RID is empty.
            aid.substring(offset, min(it.aid().length, maxLength))
        } ?: ""
        val caPublicKeyIndex =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
        // This value comes from a second call to context.processingData(), and it is the one the
        // result keeps.
        val processingData = context.processingData()
        val issuerPKCertificate =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE)
        val issuerPKExponent =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_EXPONENT)
        val issuerPKRemainder =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_REMAINDER)
        val iccPKCertificate =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE)
        val iccPKExponent =
            findOrEmpty(terminalProcessingData.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT)
        // The index content is hex-encoded for the lookup, and null content gives an empty string.
        val caPkIndexHex = caPublicKeyIndex.content?.let { Codec.bytesToHex(it) } ?: ""
        val caPublicKey = context.findCaPublicKey(rid, caPkIndexHex)
        return OfflineDataAuthenticationData(
            processingData = processingData,
            issuerPKCertificate = issuerPKCertificate,
            issuerPKExponent = issuerPKExponent,
            issuerPKRemainder = issuerPKRemainder,
            iccPKCertificate = iccPKCertificate,
            iccPKExponent = iccPKExponent,
            caPkIndex = caPublicKeyIndex,
            rid = rid,
            caPublicKey = caPublicKey
        )
    }

    private fun findOrEmpty(
        currentCard: List<Tlv>,
        type: EmvTag
    ): Tlv {
        // Only the first TLV with the tag counts. When none is present, an empty Tlv of that tag
        // is returned, so every card field passed on is non-null.
        return currentCard.firstOrNull { it.tag == type.tag() } ?: Tlv(type.tag())
    }
}
