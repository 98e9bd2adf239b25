package com.talrolio.mpos.sdk.cardreader.config

import com.s.dm.ByteFlagId
import com.shared.data.ByteInfoContainer

/** Terminal Transaction Qualifiers (9F66), four bytes; a new one has every bit clear. */
class TerminalTransactionQualifiers @JvmOverloads constructor(bytes: ByteArray = ByteArray(4)) :
    ByteInfoContainer(bytes.map { ByteFlagId(it) }, 4) {
    /** Byte 1, bit 2. */
    fun isSignatureSupported(): Boolean = byteInfoList[0].isSet(ByteFlagId.Bit.SECOND)

    /** Byte 3, bit 7. */
    fun isConsumerDeviceCvmSupported(): Boolean = byteInfoList[2].isSet(ByteFlagId.Bit.SEVENTH)
}
