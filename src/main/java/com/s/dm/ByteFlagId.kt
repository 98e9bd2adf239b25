package com.s.dm

/**
 * One byte of flags, read and written bit by bit (EMV numbering: FIRST is the lowest bit).
 */
class ByteFlagId(private var value: Byte = 0) {
    enum class Bit(val mask: Int) {
        FIRST(0x01), SECOND(0x02), THIRD(0x04), FOURTH(0x08), FIFTH(0x10), SIXTH(0x20), SEVENTH(0x40), EIGHTH(0x80)
    }

    /** bits[i] is bit i + 1; missing entries are clear. */
    constructor(bits: BooleanArray) : this(bits.foldIndexed(0) { i, acc, set -> if (set && i < 8) acc or (1 shl i) else acc }.toByte())

    fun value(): Byte = value

    fun isSet(bit: Bit): Boolean = value.toInt() and bit.mask != 0

    fun getFlag(bit: Bit): Boolean = isSet(bit)

    fun set(bit: Bit, set: Boolean) = setFlag(bit, set)

    fun setFlag(bit: Bit, set: Boolean) {
        value = (if (set) value.toInt() or bit.mask else value.toInt() and bit.mask.inv()).toByte()
    }

    fun copy(): ByteFlagId = ByteFlagId(value)

    fun toByteArray(): ByteArray = byteArrayOf(value)

    fun reset() {
        value = 0
    }

    /** The byte in hex, e.g. "40". */
    override fun toString(): String = String.format("%02X", value.toInt() and 0xFF)
}
