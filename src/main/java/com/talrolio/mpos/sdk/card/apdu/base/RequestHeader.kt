package com.talrolio.mpos.sdk.card.apdu.base

/**
 * Command header (CLA INS P1 P2) as sent ahead of Lc.
 */
interface RequestHeader {
    fun toByteArray(): ByteArray
}
