package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.ds.encodeLength
import com.s.ds.hexToBytes

/** One data object: its tag as hex digits and its content bytes. */
class Tlv(val tag: String, val content: ByteArray? = null) {

    /** Tag, BER length and content. */
    fun toByteArray(): ByteArray {
        val value = content ?: byteArrayOf()
        return tag.hexToBytes() + value.size.encodeLength() + value
    }
}
