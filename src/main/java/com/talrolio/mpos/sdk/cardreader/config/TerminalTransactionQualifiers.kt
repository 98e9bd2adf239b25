package com.talrolio.mpos.sdk.cardreader.config

import com.s.dm.ByteFlagId
import com.s.ds.Codec

/**
 * The terminal's transaction qualifiers (4 bytes): byte 1 b8 mag-stripe mode supported, b5 EMV
 * contact chip supported, b4 offline-only reader, b3 online PIN supported, b2 signature
 * supported; byte 2 b7 CVM required; byte 3 b7 consumer device CVM supported.
 */
class TerminalTransactionQualifiers(list: List<ByteFlagId> = emptyList()) {
    constructor(bytes: ByteArray) : this(bytes.map { ByteFlagId(it) })

    private val bytes = List(4) { list.getOrNull(it) ?: ByteFlagId() }

    val isMsModeSupported = bytes[0].isSet(ByteFlagId.Bit.EIGHTH)
    val isEmvCcSupported = bytes[0].isSet(ByteFlagId.Bit.FIFTH)
    val isReaderOfflineOnly = bytes[0].isSet(ByteFlagId.Bit.FOURTH)
    val isOnlinePinSupported = bytes[0].isSet(ByteFlagId.Bit.THIRD)
    val isSignatureSupported = bytes[0].isSet(ByteFlagId.Bit.SECOND)
    var isCvmRequired: Boolean
        get() = bytes[1].isSet(ByteFlagId.Bit.SEVENTH)
        set(value) = bytes[1].setFlag(ByteFlagId.Bit.SEVENTH, value)

    /** Byte 2 b8: an online cryptogram is required. */
    var isOnlineCryptogramRequired: Boolean
        get() = bytes[1].isSet(ByteFlagId.Bit.EIGHTH)
        set(value) = bytes[1].setFlag(ByteFlagId.Bit.EIGHTH, value)

    val isConsumerDeviceCvmSupported = bytes[2].isSet(ByteFlagId.Bit.SEVENTH)

    fun copy(): TerminalTransactionQualifiers = TerminalTransactionQualifiers(bytes.map { it.copy() })

    fun toHexString(): String = Codec.bytesToHex(ByteArray(4) { bytes[it].toByteArray()[0] })
}
