package com.shared.bytes

object ByteUtils {
    /** Overwrites every byte with zero. */
    @JvmStatic
    fun wipe(bytes: ByteArray) {
        bytes.fill(0)
    }
}
