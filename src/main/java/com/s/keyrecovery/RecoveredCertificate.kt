package com.s.keyrecovery

import com.s.authentication.Certificate
import com.s.parsing.CertificateParser

/**
 * Recovered signed dynamic data: 6A, format, hash algorithm indicator, dynamic data length (the
 * fourth segment), the dynamic data, padding (body), a 20-byte hash and BC. The dynamic data is the
 * key: dynamic number length and number (accounts block), cryptogram information (remainder), an
 * 8-byte cryptogram (block8) and the 20-byte transaction data hash.
 */
class RecoveredCertificate(bytes: ByteArray, parser: CertificateParser, strictParsing: Boolean) : Certificate {
    override val header: Byte = if (bytes.isEmpty()) 0 else bytes[0]
    override val trailer: Byte = if (bytes.isEmpty()) 0 else bytes[bytes.size - 1]
    override val format = parser.field(bytes, 1, 1, strictParsing)
    val indicator = parser.field(bytes, 2, 1, strictParsing)
    val fourthSegment = parser.field(bytes, 3, 1, strictParsing)
    private val dataLength = if (fourthSegment.isEmpty()) 0 else fourthSegment[0].toInt() and 0xFF
    val body = parser.field(bytes, 4 + dataLength, bytes.size - 25 - dataLength, strictParsing)
    val hash = parser.field(bytes, bytes.size - 21, 20, strictParsing)
    val key = Key(parser.field(bytes, 4, dataLength, strictParsing), parser, strictParsing)

    class Key(val exponent: ByteArray, parser: CertificateParser, strictParsing: Boolean) {
        /** The dynamic number length, 2 to 8. */
        val value: Int = if (exponent.isEmpty()) 0 else exponent[0].toInt() and 0xFF
        val validValues: IntRange = 2..8
        val accountsBlock = parser.field(exponent, 1, value, strictParsing)
        val remainder = parser.field(exponent, 1 + value, 1, strictParsing)
        val block8 = parser.field(exponent, 2 + value, 8, strictParsing)
        val hash = parser.field(exponent, 10 + value, 20, strictParsing)
    }
}
