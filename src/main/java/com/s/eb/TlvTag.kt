/*
 * Holds a tag's hex text and its length, and marks the tag constructed when the text is in
 * ConstructedTags.TAGS.
 */
package com.s.eb

import com.s.ds.intToHex

/**
 * A TLV tag with its length and a flag telling whether the tag is constructed.
 */
class TlvTag(tag: String, length: Int) {
    @JvmField
    val tag: String

    @JvmField
    val length: Int

    @JvmField
    val constructed: Boolean

    init {
        this.tag = tag
        this.length = length
        this.constructed = ConstructedTags.TAGS.contains(tag)
    }

    override fun toString(): String {
        return tag + length.intToHex()
    }

    /**
     * Equality and hash use only the tag text and length. The constructed flag follows from the
     * tag, so it adds nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TlvTag) return false
        return tag == other.tag &&
                length == other.length
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + length.hashCode()
        return result
    }
}
