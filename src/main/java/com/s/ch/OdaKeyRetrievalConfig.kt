/*
 * Bundles the inputs that OfflineDataAuthenticationData passes to an OfflineAuthStep: a key, a
 * certificate, two exponents, a remainder, PAN bytes, a PAN length and a validator. The class
 * hand-writes equality, hashing and text output so that the two byte arrays are handled by content
 * rather than by reference.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.galvevik.verification.FormatValidator

class OdaKeyRetrievalConfig(
    val key: ByteArray?,
    val certificate: Tlv?,
    val exponentUsedInDataRecovering: Tlv?,
    val exponentUsedInHash: Tlv?,
    val remainder: Tlv?,
    val panTrack2: ByteArray?,
    val panLength: Int,
    val validator: FormatValidator?
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is OdaKeyRetrievalConfig) {
                // Byte arrays compare by content, so two configs holding separate but equal key or
                // PAN arrays are equal. The Tlv fields and the validator use their own equals.
                if (key.contentEquals(other.key) && certificate == other.certificate && (exponentUsedInDataRecovering == other.exponentUsedInDataRecovering) && (exponentUsedInHash == other.exponentUsedInHash) && (remainder == other.remainder) && (panTrack2.contentEquals(other.panTrack2)) && (panLength == other.panLength) && validator == other.validator
                ) return true
            }
        } else return true
        return false
    }

    override fun hashCode(): Int {
        // Nulls count as 0, and each field is folded in with a factor of 31. With every field null
        // and panLength 4, the result is 31 * 4 = 124.
        var result = key?.contentHashCode() ?: 0
        result = 31 * result + (certificate?.hashCode() ?: 0)
        result = 31 * result + (exponentUsedInDataRecovering?.hashCode() ?: 0)
        result = 31 * result + (exponentUsedInHash?.hashCode() ?: 0)
        result = 31 * result + (remainder?.hashCode() ?: 0)
        result = 31 * result + (panTrack2?.contentHashCode() ?: 0)
        result = 31 * result + (panLength.hashCode())
        result = 31 * result + (validator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists the array elements, and prints null for a missing array.
        return "OdaKeyRetrievalConfig(key=${key.contentToString()}, certificate=$certificate, exponentUsedInDataRecovering=$exponentUsedInDataRecovering, exponentUsedInHash=$exponentUsedInHash, remainder=$remainder, panTrack2=${panTrack2.contentToString()}, panLength=$panLength, validator=$validator)"
    }
}
