/*
 * Serializes an APDU command as header bytes, a one-byte data length, the data, then the expected
 * response length encoded by IntEncoding.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.buffer.ByteArrayBuilder
import com.s.dt.ByteArrayConvertible
import com.shared.util.IntEncoding

open class ApduRequest<Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {
    override fun toByteArray(): ByteArray {
        // The data is serialized once, so the length byte and the body come from the same array.
        // toByte() keeps the low eight bits, so 200 bytes give 0xC8.
        val data = requestData?.toByteArray()
        return ByteArrayBuilder()
            .append(commandHeader.toByteArray())
            .appendByte(data?.size?.toByte())
            .append(data)
            .append(expectedResponseLength?.let { IntEncoding.toBytes(it) })
            .toBytes()
    }

    override fun toString(): String {
        return ByteArrayConvertible.DefaultImpls.toHex(this)
    }
}
