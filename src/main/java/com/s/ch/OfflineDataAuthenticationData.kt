/*
 * Gathers what offline data authentication needs for one transaction: card TLVs picked by the
 * builder, the terminal CA public key, and values read from ProcessingData. From these it builds
 * two OfflineAuthStep objects and one DynamicDataAuthStep through create. The CA step pairs the CA
 * key with the issuer certificate. The ICC step pairs issuerPKModulus with the ICC certificate.
 * The dynamic step uses the card responses and cardData. The step blocks read mutable fields such
 * as issuerPKModulus and cardData, so those fields must be set before the blocks run.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.cd.OfflineAuthStep
import com.s.ce.DynamicDataAuthStep
import com.galvevik.verification.FormatValidator
import com.s.ds.create
import com.s.ds.hexToBytes

/**
 * As a data class, its equals, hashCode and copy cover only the constructor parameters. Body
 * properties such as issuerPKModulus, cardData and the byte buffers take no part.
 */
data class OfflineDataAuthenticationData(
    val processingData: ProcessingData,
    @JvmField val issuerPKCertificate: Tlv?,
    val issuerPKExponent: Tlv?,
    val issuerPKRemainder: Tlv?,
    @JvmField val iccPKCertificate: Tlv?,
    @JvmField val iccPKExponent: Tlv?,
    val caPkIndex: Tlv?,
    val rid: String?,
    @JvmField val caPublicKey: TerminalCAPublicKey?
) {
    /**
     * Starts as null. iccAuthStepLazy passes whatever value this field holds when its block runs
     * as the config key.
     */
    var issuerPKModulus: ByteArray? = null

    /** The ICC public key remainder and the static data authentication tag list, as the card gave them. */
    @JvmField val iccPkRemainder: Tlv = processingData.findRecordTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag())
        ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag())
    @JvmField val staticDataTags: Tlv = processingData.getTagList() ?: Tlv("9F4A")
    @JvmField var cardData: ByteArray? = null
    var pendingBytes: ByteArray = byteArrayOf()

    /** The static data to authenticate, the signed data, the expected hash and the data authentication code. */
    var staticData: ByteArray? = null
    var signature: ByteArray? = null
    var expectedHash: ByteArray? = null
    var dataCode: ByteArray? = null

    /** The issuer key parts, under the names the offline authentication handler reads. */
    val certificate: Tlv? get() = issuerPKCertificate
    val modulus: ByteArray? get() = issuerPKModulus
    val exponent: Tlv? get() = issuerPKExponent
    val remainder: Tlv? get() = issuerPKRemainder
    /**
     * Both auth steps call panTrack2(), so they take the track 2 PAN bytes from this one holder.
     */
    private val panTrack2Lazy = create { processingData.track2Data().panBytes() }

    internal fun panTrack2(): ByteArray = panTrack2Lazy.value

    /**
     * The ICC config combines the issuer modulus and issuer exponent with the ICC certificate and
     * ICC exponent. A missing ICC remainder becomes an empty Tlv of that tag rather than null.
     */
    val iccAuthStepLazy: Lazy<OfflineAuthStep?> = create {
        OfflineAuthStep(
            OdaKeyRetrievalConfig(
                issuerPKModulus,
                iccPKCertificate,
                issuerPKExponent,
                iccPKExponent,
                processingData.findRecordTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag())
                    ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag()),
                panTrack2(),
                10,
                FormatValidator(4)
            )
        )
    }
    val authStepLazy: Lazy<OfflineAuthStep?> = create {
        // With no CA key, or a CA key without a modulus, the key becomes an empty byte array
        // rather than null.
        val publicKeyModulus = caPublicKey?.publicKeyModulus?.let { it.hexToBytes() } ?: byteArrayOf()
        val exponentInHex = caPublicKey?.exponentInHex
        // The CA exponent is wrapped in a Tlv with an empty tag, and its content is null when
        // there is no CA key.
        val exponent = Tlv("", exponentInHex?.hexToBytes())
        OfflineAuthStep(
            OdaKeyRetrievalConfig(
                publicKeyModulus,
                issuerPKCertificate,
                exponent,
                issuerPKExponent,
                issuerPKRemainder,
                panTrack2(),
                4,
                FormatValidator(2)
            )
        )
    }

    /**
     * Missing signed dynamic application data or cryptogram information data become empty Tlvs of
     * their tags. A missing cdaData gives an empty hash input list. cardData is read at the moment
     * the block runs.
     */
    val dynamicDataAuthLazy: Lazy<DynamicDataAuthStep?> = create {
        DynamicDataAuthStep(
            processingData.findResponseTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag())
                ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag()),
            iccPKExponent,
            processingData.findTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag())
                ?: Tlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag()),
            cardData,
            processingData.cvmResults(),
            FormatValidator(5),
            processingData.unpredictableNumber().toByteArray(),
            processingData.cdaData?.hashInput()?.tlvs ?: emptyList(),
            processingData.cdaEnabled
        )
    }
}
