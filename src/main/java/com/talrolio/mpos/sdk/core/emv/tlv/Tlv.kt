package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.ds.Codec
import com.s.ds.encodeLength
import com.s.ds.hexToBytes

/**
 * One parsed TLV: hex tag, value bytes, the index just past it in the parsed array, and the value
 * length.
 */
class Tlv @JvmOverloads constructor(
    val tag: String,
    val content: ByteArray = ByteArray(0),
    val lastByteIndex: Int = 0,
    val length: Int = content.size,
) {
    /** Bit 6 of the first tag byte marks a constructed (template) tag. */
    val isConstructed: Boolean
        get() = tag.length >= 2 && (tag.substring(0, 2).hexToBytes()[0].toInt() and 0x20) != 0

    /** Tag, BER length and content. */
    fun toByteArray(): ByteArray = tag.hexToBytes() + content.size.encodeLength() + content

    /** Wipes the value bytes in place. */
    fun clear() {
        content.fill(0)
    }

    override fun toString(): String = tag + "=" + Codec.bytesToHex(content)
}
