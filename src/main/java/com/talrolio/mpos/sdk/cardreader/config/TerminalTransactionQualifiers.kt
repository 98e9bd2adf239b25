package com.talrolio.mpos.sdk.cardreader.config

import com.s.dm.ByteFlagId

/**
 * The terminal's transaction qualifiers (4 bytes): byte 1 b8 mag-stripe mode supported, b5 EMV
 * contact chip supported, b4 offline-only reader.
 */
class TerminalTransactionQualifiers(list: List<ByteFlagId> = emptyList()) {
    constructor(bytes: ByteArray) : this(bytes.map { ByteFlagId(it) })

    private val bytes = List(4) { list.getOrNull(it) ?: ByteFlagId() }

    val isMsModeSupported = bytes[0].isSet(ByteFlagId.Bit.EIGHTH)
    val isEmvCcSupported = bytes[0].isSet(ByteFlagId.Bit.FIFTH)
    val isReaderOfflineOnly = bytes[0].isSet(ByteFlagId.Bit.FOURTH)
}
