package com.shared.bytes

import com.s.tlv.TlvUtils
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

object ByteUtils {
    /** Overwrites every byte with zero. */
    @JvmStatic
    fun wipe(bytes: ByteArray) {
        bytes.fill(0)
    }

    /** Every TLV of bytes, walking into templates. */
    @JvmStatic
    fun parseTlvs(bytes: ByteArray): List<Tlv> = TlvUtils.parseTlvs(bytes)
}
