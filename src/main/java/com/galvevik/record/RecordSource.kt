package com.galvevik.record

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Gives the TLVs of a data record. */
fun interface RecordSource {
    fun records(): List<Tlv>
}
