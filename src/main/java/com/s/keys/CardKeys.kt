package com.s.keys

import com.s.authentication.Certificate

/** The card's key as it signs: a recovered certificate must carry header 6A, trailer BC and this format. */
class CardKeys(private val format: Byte) {
    fun verify(certificate: Certificate): Boolean =
        certificate.header == 0x6A.toByte() && certificate.trailer == 0xBC.toByte() &&
            certificate.format.contentEquals(byteArrayOf(format))
}
