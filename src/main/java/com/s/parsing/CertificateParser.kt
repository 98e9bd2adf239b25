package com.s.parsing

/** Cuts fields out of recovered certificate bytes. */
class CertificateParser {
    /**
     * The length bytes from offset. Out of range, strict parsing gives an empty array and lenient
     * parsing the part that is there.
     */
    fun field(bytes: ByteArray, offset: Int, length: Int, strict: Boolean): ByteArray {
        if (offset < 0 || length < 0 || offset > bytes.size) return byteArrayOf()
        if (offset + length > bytes.size) return if (strict) byteArrayOf() else bytes.copyOfRange(offset, bytes.size)
        return bytes.copyOfRange(offset, offset + length)
    }
}
