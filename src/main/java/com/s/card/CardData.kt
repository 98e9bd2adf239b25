package com.s.card

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The data objects read from the card. */
class CardData(private val tlvs: List<Tlv>) {
    fun tlvFor(tag: String): Tlv? = tlvs.firstOrNull { it.tag == tag }
}
