package com.s.eb

import com.s.dt.Clearable
import com.s.bytes.ByteUtils
import com.s.ds.Codec

/**
 * A single TLV element holding a nullable byte-array content payload.
 * Implements [Clearable] with wipe support for sensitive data.
 */
class TlvEntry @JvmOverloads constructor(tag: TlvTag?, content: ByteArray? = null) : Clearable {
    @JvmField
    val tag: TlvTag?

    @JvmField
    var value: ByteArray?

    init {
        this.tag = tag
        this.value = content
    }

    override fun toString(): String {
        // Requires a non-null tag; a null value is appended as the text "null".
        return tag!!.toString() + value?.let { Codec.bytesToHex(it) }
    }

    override fun clear() {
        // Wipes the array in place and keeps the reference.
        value?.let { ByteUtils.wipe(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TlvEntry) return false
        // The content arrays are compared by reference.
        return tag == other.tag &&
                value == other.value
    }

    override fun hashCode(): Int {
        var result = tag?.hashCode() ?: 0
        // Safe with reference equality in equals, since equal entries share one array.
        result = 31 * result + (value?.contentHashCode() ?: 0)
        return result
    }
}
