/*
 * Parses a byte array into tag and length entries and turns those entries back into bytes, hex
 * text or Tlv objects. Construction runs parse once. After that the public, mutable entries list
 * is the only state, and parse leaves every value null. clear wipes each value before emptying the
 * list. A companion counter caches the elapsed realtime between refreshes.
 */
package com.s.eb

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.ByteArrayConvertible
import com.s.dt.Clearable
import com.sdk.buffer.ByteArrayBuilder
import com.s.bytes.ByteUtils
import com.s.ds.Codec
import com.s.ds.unsignedByte

/**
 * Raw byte container for TLV data.
 * Parses tag and length entries from the raw bytes on construction.
 */
class TlvContainer(rawBytes: ByteArray?) : Clearable, ByteArrayConvertible {
    @JvmField
    var entries: MutableList<TlvEntry>

    private val rawBytes: ByteArray?

    init {
        this.rawBytes = rawBytes

        this.entries = ArrayList<TlvEntry>()
        if (rawBytes != null && rawBytes.size != 0) {
            this.entries.addAll(this.parse())
        }
    }

    /**
     * Delegating with an empty array makes the primary constructor parse nothing. The entries are
     * then copied from the source's, each tag with its listed length and a copy of its value.
     */
    constructor(container: TlvContainer) : this(ByteArray(0)) {
        this.entries = container.entries
            .map { TlvEntry(TlvTag(it.tag!!.tag, it.tag.length), it.value?.copyOf()) }
            .toMutableList()
    }

    fun findByTag(tag: String?): TlvEntry? {
        // Returns the first match when tags repeat. The tag is compared as the hex text that parse
        // built.
        return entries.firstOrNull { it.tag!!.tag == tag }
    }

    fun forEachEntry(action: (TlvEntry) -> Unit) {
        for (element in entries) {
            action(element)
        }
    }

    /**
     * Concatenates values only, with no tags or lengths.
     */
    override fun toByteArray(): ByteArray {
        val builder = ByteArrayBuilder()
        for (entry in entries) {
            builder.append(entry.value)
        }
        return builder.toBytes()
    }

    override fun clear() {
        for (entry in entries) {
            entry.clear()
        }
        entries.clear()
    }

    private fun parse(): MutableList<TlvEntry> {
        val list = ArrayList<TlvEntry>()
        val bytes = rawBytes ?: return list
        var offset = 0
        while (offset < bytes.size) {
            // A tag is one byte unless its first byte is flagged as having more, in which case the
            // counted following bytes are added. For example, a flagged first byte with one
            // counted byte gives 2.
            val tagLength =
                if (ByteUtils.hasSubsequentTagBytes(bytes[offset])) ByteUtils.countSubsequentTagBytes(
                    bytes.copyOfRange(
                        offset + 1,
                        bytes.size
                    )
                ) + 1 else 1
            // Stops when no byte is left for the length after the tag. With 6 bytes, a 2-byte tag
            // is kept at offset 0 but not at offset 4.
            if (tagLength < 1 || tagLength >= bytes.size - offset) {
                break
            }
            val tagBytes: ByteArray = bytes.copyOfRange(offset, offset + tagLength)
            val length = bytes[offset + tagLength].unsignedByte()
            val tlvTag = TlvTag(Codec.bytesToHex(tagBytes), length)
            list.add(TlvEntry(tlvTag))
            // Only the tag and its single length byte are skipped, so the input is read as
            // back-to-back tag-length pairs with no value bytes.
            offset += tagLength + 1
        }
        return list
    }

    fun toTlvList(): List<Tlv> {
        return this.entries
            .map { e -> Tlv(e.tag!!.tag, e.value ?: ByteArray(0)) }
    }

    override fun toString(): String {
        return entries.joinToString("") { Codec.bytesToHex(it.value ?: ByteArray(0)) }
    }

    companion object {
        @JvmField
        var tickCount: Int = 0

        @JvmField
        var lastTime: Int = 0

        /** Refreshes the cached elapsed-realtime value once every 5935151 calls. */
        @JvmStatic
        fun tick(): Int {
            // The first call and every 5935151st call after it read the clock. Other calls return
            // the cached value, truncated to Int.
            val count = tickCount
            val mod = count % 5935151
            tickCount++
            if (mod == 0) {
                lastTime = SystemClock.elapsedRealtime().toInt()
                return lastTime
            }
            return lastTime
        }
    }
}
