/*
 * Holds the inputs for recovering a card public key certificate with RSA and derives the recovered
 * certificate, its key, and the hashes used to check them. The public constructor passes a default
 * Connect provider to the private one, and the provider's As function produces every hash. The
 * certificate, exponent and remainder fields are built from TLV contents. Recovery, the key,
 * certificateHash, tlvBytes and signedDataLazy are each held in lazyConcurrent delegates. The
 * recovered certificate is reached through recoveredCertificate() and the key through
 * recoveredKey().
 */
package com.s.keyrecovery

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.bytes.ByteArrayBuilder
import com.s.keys.CardKeys
import com.s.parsing.CertificateParser
import com.s.util.lazyConcurrent
import java.math.BigInteger

class KeyRecoveryData private constructor(
    certificate: Tlv,
    exponent: Tlv,
    remainder: Tlv,
    internal val modulus: ByteArray,
    private val header: ByteArray,
    internal val cardKeys: CardKeys,
    private val signedDataPrefix: ByteArray,
    val tlvList: List<Tlv>,
    private val strictParsing: Boolean,
    private val cryptoProvider: com.talrolio.mpos.sdk.security.Billing
) {
    constructor(
        certificate: Tlv,
        exponent: Tlv,
        remainder: Tlv,
        modulusField: ByteArray,
        headerField: ByteArray,
        cardKeys: CardKeys,
        prefixField: ByteArray,
        tlvList: List<Tlv>,
        strictParsing: Boolean
    ) : this(
        certificate,
        exponent,
        remainder,
        modulusField,
        headerField,
        cardKeys,
        prefixField,
        tlvList,
        strictParsing,
        com.talrolio.mpos.sdk.security.Connect()
    )

    /**
     * A missing TLV content becomes an empty array, so an absent certificate reaches the step's
     * non-empty check instead of failing here.
     */
    internal val certificate = certificate.content ?: byteArrayOf()
    private val exponent = exponent.content ?: byteArrayOf()
    internal val remainder = remainder.content ?: byteArrayOf()

    // RSA recovery of the certificate; the leading sign byte of BigInteger is dropped
    internal fun recoverCertificate() = runCatching {
            // Signum 1 reads the bytes as an unsigned magnitude, so a leading 0x80 byte is not
            // taken as negative.
            val modulus = BigInteger(1, this.modulus)
            val exponent = BigInteger(1, this.exponent)
            BigInteger(1, certificate)
                .modPow(exponent, modulus)
                .let {
                    // For example, a result with top byte 0x9A comes back as [0x00, 0x9A, ...] and
                    // is trimmed to [0x9A, ...]; a result without the extra byte is kept as is.
                    it.toByteArray().run {
                        when (first()) {
                            0.toByte() -> copyOfRange(1, size)
                            else -> this
                        }
                    }
                }
        }.getOrDefault(byteArrayOf())
            .let { RecoveredCertificate(it, CertificateParser(), strictParsing) }

    fun recoveredKey() = key

    fun recoveredCertificate() = recovered

    internal val certificateHash by lazyConcurrent {
        // The recovered format, indicator, fourth segment, key exponent and body are joined in
        // this order, followed by header, then hashed; the step compares this with the
        // certificate's own hash.
        ByteArrayBuilder()
            .append(recoveredCertificate().format)
            .append(recoveredCertificate().indicator)
            .append(recoveredCertificate().fourthSegment)
            .append(recoveredCertificate().key.exponent)
            .append(recoveredCertificate().body)
            .append(header)
            .let { cryptoProvider.As(it.toByteArray()) }
    }

    internal val tlvBytes by lazyConcurrent {
        ByteArrayBuilder()
            .appendAll(
                tlvList.filter {
                    // Signed dynamic application data and TLVs with no content are left out of the
                    // hashed bytes.
                    it.tag != com.talrolio.mpos.sdk.core.emv.tlv.Billing.SIGNED_DYNAMIC_APPLICATION_DATA.Build() &&
                        it.content != null
                }
            )
            .toByteArray()
    }

    /**
     * The prefix comes first, then the filtered TLV bytes; the step compares this hash with the
     * recovered key's hash.
     */
    val signedDataLazy by lazyConcurrent { cryptoProvider.As(signedDataPrefix + tlvBytes) }

    private val recovered by lazyConcurrent { recoverCertificate() }

    private val key by lazyConcurrent { recoveredCertificate().key }
}
