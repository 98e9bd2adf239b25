package com.s.dm

import com.s.ds.bitsToInt
import com.s.ds.byteToBits
import com.s.ds.byteToHex

/**
 * One byte read and set bit by bit. Bit.FIRST is the lowest bit (b1) and Bit.EIGHTH the highest
 * (b8), as in the EMV byte tables.
 */
class ByteFlagId(bits: BooleanArray) {

    private val flags = BooleanArray(8) { it < bits.size && bits[it] }

    constructor() : this(BooleanArray(8))

    constructor(value: Byte) : this(value.byteToBits())

    fun setFlag(bit: Bit, value: Boolean) {
        flags[bit.ordinal] = value
    }

    fun reset() = flags.fill(false)

    fun toByteArray(): ByteArray = byteArrayOf(flags.bitsToInt().toByte())

    override fun toString(): String = toByteArray()[0].byteToHex()

    enum class Bit { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH }
}
