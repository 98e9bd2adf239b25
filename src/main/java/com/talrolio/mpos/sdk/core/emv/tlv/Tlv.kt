package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.ds.Codec
import com.s.ds.encodeLength
import com.s.ds.hexToBytes

/**
 * One parsed TLV: hex tag, value bytes, the index just past it in the parsed array, and the value
 * length. A Tlv with null content stands for a tag that was not found.
 */
class Tlv @JvmOverloads constructor(
    val tag: String,
    var content: ByteArray? = null,
    val lastByteIndex: Int = 0,
    val length: Int = content?.size ?: 0,
) {
    /** Bit 6 of the first tag byte marks a constructed (template) tag. */
    val isConstructed: Boolean
        get() = tag.length >= 2 && (tag.substring(0, 2).hexToBytes()[0].toInt() and 0x20) != 0

    /** Tag, BER length and content. */
    fun toByteArray(): ByteArray {
        val value = content ?: byteArrayOf()
        return tag.hexToBytes() + value.size.encodeLength() + value
    }

    fun toHexString(): String = Codec.bytesToHex(toByteArray())

    /** Wipes the value bytes in place, then drops them: the tag reads as not found. */
    fun clear() {
        content?.fill(0)
        content = null
    }

    fun copy(): Tlv = Tlv(tag, content?.copyOf(), lastByteIndex, length)

    override fun toString(): String = tag + "=" + (content?.let { Codec.bytesToHex(it) } ?: "")
}
