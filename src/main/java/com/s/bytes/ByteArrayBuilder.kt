package com.s.bytes

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import java.io.ByteArrayOutputStream

/** Collects bytes in the order they are appended. */
class ByteArrayBuilder {
    private val out = ByteArrayOutputStream()

    fun append(bytes: kotlin.ByteArray): ByteArrayBuilder = apply { out.writeBytes(bytes) }

    /** Appends each TLV encoded as tag, length and content. */
    fun appendAll(tlvs: List<Tlv>): ByteArrayBuilder = apply { tlvs.forEach { out.writeBytes(it.toByteArray()) } }

    fun toByteArray(): kotlin.ByteArray = out.toByteArray()
}
