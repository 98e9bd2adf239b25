package com.talrolio.mpos.sdk.card.apdu.base

import com.shared.buffer.ByteArrayBuilder
import com.shared.bytes.ByteArrayConvertible
import com.shared.util.IntEncoding

/**
 * Layout is header, then Lc as one byte holding the data length, then the data, then Le; Lc cannot
 * represent more than 255 data bytes.
 */
open class ApduRequest<Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {
    override fun toByteArray(): ByteArray {
        val data = requestData?.toByteArray()
        return ByteArrayBuilder()
            .appendBytes(commandHeader.toByteArray())
            .appendByte(data?.size?.toByte())
            .appendBytes(data)
            .appendBytes(expectedResponseLength?.let { IntEncoding.toBytes(it) })
            .build()
    }

    override fun toString(): String {
        return toHexString()
    }
}
