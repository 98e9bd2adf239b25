package com.shared.util

import com.s.ds.hexToBytes
import com.s.ds.intToHex

object IntEncoding {
    /** Big-endian bytes of value without leading zero bytes, at least one byte. */
    @JvmStatic
    fun toBytes(value: Int): ByteArray = value.intToHex().hexToBytes()
}
