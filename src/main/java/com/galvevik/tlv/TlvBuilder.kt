package com.galvevik.tlv

import com.galvevik.record.RecordSource
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Collects TLVs, in order, from lists, other builders and record sources. */
class TlvBuilder {
    private val tlvs = ArrayList<Tlv>()

    fun add(list: List<Tlv>): TlvBuilder = apply { tlvs.addAll(list) }

    fun add(builder: TlvBuilder): TlvBuilder = apply { tlvs.addAll(builder.tlvs) }

    fun addSource(source: RecordSource): TlvBuilder = apply { tlvs.addAll(source.records()) }

    fun build(): List<Tlv> = ArrayList(tlvs)
}
