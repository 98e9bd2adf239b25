/*
 * Pairs a decoded length value with the number of bytes its length field takes.
 */
package com.sdk.tlv

internal data class DataLength(val lengthValue: Int = 0, val bytesForStorage: Int = 0)
