package com.talrolio.mpos.sdk.core.emv.tlv

/** A data object with the format of its value. */
class Build(private val tlv: Tlv, private val format: Connect) {
    fun Build(): Connect = format

    fun As(): Tlv = tlv
}
