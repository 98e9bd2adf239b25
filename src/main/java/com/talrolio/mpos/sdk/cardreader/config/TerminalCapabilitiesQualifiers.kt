/*
 * Reads a three-byte terminal capabilities value and turns chosen bits into Boolean flags, where a
 * set bit means supported. Byte 0 holds card data input, byte 1 cardholder verification methods
 * and byte 2 security capability. A hex string is decoded to bytes first, so six hex digits give
 * the three bytes.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.bytes.ByteContainer
import com.s.dm.ByteFlagId
import com.s.ds.hexToBytes

/**
 * Bit logic - 1     : supported
 *           - 0     : not supported
 */
class TerminalCapabilitiesQualifiers(list : List<ByteFlagId> = emptyList()): ByteContainer(list, 3) {
    constructor(bs: ByteArray): this(bs.map { ByteFlagId(it) } )
    constructor(s: String): this(s.hexToBytes())
    private var byteInfoIndexDataInputCapabilities = 0
    private val byteInfoIndexCvmCapabilities = 1
    private val byteInfoIndexSecurityCapability = 2

    /**
     * These index lookups need at least three entries in byteInfoList when the object is built.
     */
    private val cardDataInputCapabilities = byteInfoList[byteInfoIndexDataInputCapabilities]
    private val cvmCapabilities = byteInfoList[byteInfoIndexCvmCapabilities]
    private val securityCapability = byteInfoList[byteInfoIndexSecurityCapability]
    /**
     * Each flag is a val computed once during construction, so later changes to these bytes
     * through setFlag do not change the flags.
     */
    val isManualKeyEntrySupported = cardDataInputCapabilities.isSet(ByteFlagId.Bit.EIGHTH)
    val isMsSupported = cardDataInputCapabilities.isSet(ByteFlagId.Bit.SEVENTH)
    val isIcWithContactSupported = cardDataInputCapabilities.isSet(ByteFlagId.Bit.SIXTH)
    val isPlaintextPinForIccVerificationSupported = cvmCapabilities.isSet(ByteFlagId.Bit.EIGHTH)
    val isEncipheredPinForOnlineVerificationSupported = cvmCapabilities.isSet(ByteFlagId.Bit.SEVENTH)
    val isSignaturePaperSupported = cvmCapabilities.isSet(ByteFlagId.Bit.SIXTH)
    val isEncipheredPinForOfflineVerificationSupported = cvmCapabilities.isSet(ByteFlagId.Bit.FIFTH)
    val isNoCvmRequired = cvmCapabilities.isSet(ByteFlagId.Bit.FOURTH)
    val isSDASupported = securityCapability.isSet(ByteFlagId.Bit.EIGHTH)
    val isDDASupported = securityCapability.isSet(ByteFlagId.Bit.SEVENTH)
    val isCardcaptureSupported = securityCapability.isSet(ByteFlagId.Bit.SIXTH)
    val isCDASupported = securityCapability.isSet(ByteFlagId.Bit.FOURTH)
}
