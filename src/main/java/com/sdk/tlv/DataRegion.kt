/*
 * Holds a value's bytes with their parsed length; the defaults, null bytes and a zero length, mean
 * nothing was found.
 */
package com.sdk.tlv

internal data class DataRegion(val dataBytes: ByteArray? = null, val dataLength: DataLength? = DataLength())
