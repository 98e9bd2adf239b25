/*
 * Holds an ordered list of ByteFlagId entries and derives bytes, hex text, equality and hash from
 * them. Every constructor ends in the primary one, whose init copies the payload and pads with
 * default entries up to capacity.
 */
package com.sdk.bytes

import com.s.dm.ByteFlagId
import com.s.ds.crc16
import com.s.ds.hexToBytes

abstract class ByteContainer internal constructor(
    payload: List<ByteFlagId> = emptyList(),
    capacity: Int = payload.size
) : ByteConvertible {

    /**
     * Reflects the payload only: an empty payload with capacity 4 is still empty, yet toByteArray
     * returns four bytes.
     */
    val isEmpty: Boolean = payload.isEmpty()
    protected val byteInfoList = ArrayList<ByteFlagId>(capacity)

    constructor(hexString: String) : this(hexString.hexToBytes())

    constructor(
        bytes: ByteArray?,
        capacity: Int = 0,
    ) : this(payload = bytes?.map(::ByteFlagId) ?: emptyList(), capacity)

    init {

        // Pad with empty entries up to the requested capacity
        val diffCount = capacity - payload.count()

        byteInfoList.addAll(payload)

        if (diffCount > 0) byteInfoList.addAll(Array(diffCount) { ByteFlagId() })
    }

    open fun toHexString(): String = ByteConvertible.toHexString(this)

    override fun toByteArray(): ByteArray {

        // Uses only the first byte of each entry's own array.
        val byteList = ByteArray(byteInfoList.count()) { index -> byteInfoList[index].toByteArray().first() }
        return byteList
    }

    override fun toString(): String {

        return this.toHexString()
    }

    /**
     * Compares byte content only, so two different subclasses holding equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {

        return (other as? ByteContainer)?.run {

            return@run toByteArray().contentEquals(this@ByteContainer.toByteArray())
        } ?: false
    }

    override fun hashCode(): Int {

        // Derived from the same bytes as equals, so equal containers share a hash.
        return toByteArray().crc16().toInt()
    }

    /**
     * Resets each entry in place; the list keeps its size.
     */
    fun reset() {

        byteInfoList.forEach { byteInfo -> byteInfo.reset() }
    }
}
