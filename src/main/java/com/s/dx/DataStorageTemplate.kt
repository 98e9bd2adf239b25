/*
 * Wraps a raw byte buffer and parses it once, at construction, into TLVs. It keeps the entries
 * whose tag equals the data-store tag and a populated flag. clear() wipes the same buffer that
 * toByteArray() returns.
 */
package com.s.dx

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

class DataStorageTemplate(
	private val content: ByteArray,
) : com.shared.clearable.ClearableBytes {
	constructor() : this(byteArrayOf())

	@JvmField val version = 1

	/**
	 * Any parse exception yields an empty list, so malformed content leaves dataStoreTlvs empty
	 * and isPopulated false rather than failing construction.
	 */
	@JvmField val tlvs: List<Tlv> = runCatching {
		com.shared.bytes.ByteUtils.parseTlvs(content)
	}.getOrDefault(emptyList())

	@JvmField val dataStoreTlvs = tlvs
		.filter { it.tag == com.talrolio.mpos.sdk.core.emv.tlv.Billing.DATA_STORE.Build() }

	@JvmField val isPopulated = content.isNotEmpty() && tlvs.isNotEmpty()

	/**
	 * Returns the backing array itself, so a later clear() also wipes what callers already hold.
	 */
	override fun toByteArray() = content

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as DataStorageTemplate

		return content.contentEquals(other.content) &&
				isPopulated == other.isPopulated
	}

	override fun hashCode() =
		31 * content.contentHashCode() + isPopulated.hashCode()

	override fun clear() {
		com.shared.bytes.ByteUtils.wipe(content)
	}

	override fun toString(): String = "WriteDataStorageTemplate(content=${content.contentToString()})"
}
