/*
 * Wraps an eight-byte form factor value as ByteFlagId bytes and exposes single bits of its first
 * and last byte as Boolean properties. The byte-array and hex-string constructors feed the list
 * constructor, which hands the bytes and a size of 8 to ByteContainer. The two byte objects are
 * taken once at construction, and each getter reads and each setter writes those same objects
 * through setFlag.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.bytes.ByteContainer
import com.s.dm.ByteFlagId
import com.s.ds.hexToBytes

/**
 * Index 7 and index 0 are looked up in byteInfoList during construction, so it must hold at least
 * eight entries by then.
 */
class FormFactorIdentifier(private val byteList: List<ByteFlagId> = emptyList()): ByteContainer(byteList, 8) {
    constructor(bs: ByteArray): this(bs.map { ByteFlagId(it) } )
    constructor(s: String): this(s.hexToBytes())

    private val byteInfoIndexTerminalTechnology = 7
    private var byteInfoIndexInitialTechnology = 0

    private val terminalTechnology = byteInfoList[byteInfoIndexTerminalTechnology]
    private val initialTechnology = byteInfoList[byteInfoIndexInitialTechnology]

    /**
     * Builds a new instance from what each byte's copy() returns, so the result holds those
     * returned bytes rather than this object's list.
     */
    fun copy(): FormFactorIdentifier = FormFactorIdentifier(this.byteInfoList.map {
        it.copy()
    })

    /**
     * Maps to bits FIRST through FOURTH of the last byte, index 7; setting one calls setFlag on
     * that shared byte object.
     */
    var lastByteBit1 : Boolean
        get() {
            return terminalTechnology.isSet(ByteFlagId.Bit.FIRST)
        }
        set(value) {
            terminalTechnology.setFlag(ByteFlagId.Bit.FIRST, value)
        }

    var lastByteBit2 : Boolean
        get() {
            return terminalTechnology.isSet(ByteFlagId.Bit.SECOND)
        }
        set(value) {
            terminalTechnology.setFlag(ByteFlagId.Bit.SECOND, value)
        }
    var lastByteBit3 : Boolean
        get() {
            return terminalTechnology.isSet(ByteFlagId.Bit.THIRD)
        }
        set(value) {
            terminalTechnology.setFlag(ByteFlagId.Bit.THIRD, value)
        }
    var lastByteBit4 : Boolean
        get() {
            return terminalTechnology.isSet(ByteFlagId.Bit.FOURTH)
        }
        set(value) {
            terminalTechnology.setFlag(ByteFlagId.Bit.FOURTH, value)
        }

    /**
     * Maps to bits EIGHTH down to FIFTH of the first byte, index 0, read and written the same way
     * as the last-byte properties.
     */
    var firstByteBit8 : Boolean
        get() {
            return initialTechnology.isSet(ByteFlagId.Bit.EIGHTH)
        }
        set(value) {
            initialTechnology.setFlag(ByteFlagId.Bit.EIGHTH, value)
        }
    var firstByteBit7 : Boolean
        get() {
            return initialTechnology.isSet(ByteFlagId.Bit.SEVENTH)
        }
        set(value) {
            initialTechnology.setFlag(ByteFlagId.Bit.SEVENTH, value)
        }
    var firstByteBit6 : Boolean
        get() {
            return initialTechnology.isSet(ByteFlagId.Bit.SIXTH)
        }
        set(value) {
            initialTechnology.setFlag(ByteFlagId.Bit.SIXTH, value)
        }
    var firstByteBit5 : Boolean
        get() {
            return initialTechnology.isSet(ByteFlagId.Bit.FIFTH)
        }
        set(value) {
            initialTechnology.setFlag(ByteFlagId.Bit.FIFTH, value)
        }
}
