/*
 * Turns an object into bytes, with a helper that hexes them through Codec.bytesToHex.
 */
package com.sdk.bytes

import com.s.ds.Codec

interface ByteConvertible {
    fun toByteArray(): ByteArray

    companion object {
        @JvmStatic
        fun toHexString(convertible: ByteConvertible): String = Codec.bytesToHex(convertible.toByteArray())
    }
}
