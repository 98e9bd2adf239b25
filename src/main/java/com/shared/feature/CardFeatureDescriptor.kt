package com.shared.feature

/** The card's feature descriptor, as its data object gives it; equal when the bytes are. */
class CardFeatureDescriptor(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes

    override fun equals(other: Any?): Boolean = other is CardFeatureDescriptor && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
