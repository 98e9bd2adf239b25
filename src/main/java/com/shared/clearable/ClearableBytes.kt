package com.shared.clearable

/** Bytes that can be read out and wiped. */
interface ClearableBytes : com.s.dt.Clearable {
    fun toByteArray(): ByteArray
}
