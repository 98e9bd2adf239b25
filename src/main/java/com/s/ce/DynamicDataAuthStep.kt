package com.s.ce

import com.galvevik.verification.FormatValidator
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The inputs of one signed dynamic data check: the signed data, the ICC key's exponent and modulus
 * (cardData), the cryptogram information, CVM results, the format validator, the unpredictable
 * number and the response TLVs it hashes.
 */
class DynamicDataAuthStep(
    signedData: Tlv,
    exponent: Tlv?,
    cryptogramInformation: Tlv,
    cardData: ByteArray?,
    cvmResults: ByteArray?,
    validator: FormatValidator,
    unpredictableNumber: ByteArray,
    tlvs: List<Tlv>,
    cdaEnabled: Boolean
)
