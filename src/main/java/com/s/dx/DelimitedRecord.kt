/*
 * Converts the input with Codec.splitNibbles, then lazily reads two values from it. One is the
 * slice before the first delimiter value. The other is an ExpiryDate built from the positions
 * after it.
 */
package com.s.dx

class DelimitedRecord(bytes: ByteArray?) : com.s.dt.Clearable {
	@JvmField val data = bytes?.let {
		com.s.ds.Codec.splitNibbles(it)
	} ?: byteArrayOf()

	@JvmField val delimiter: Byte = 13
	val startGap = 2
	val endGap = 3

	private val beforeDelimiter = com.s.ds.create {
		val index = data.indexOf(delimiter)

		when {
			index < 0 -> null
			else -> data.copyOfRange(0, index)
		} ?: byteArrayOf()
	}

	@JvmField val expiryLazy = com.s.ds.create {
		// indexOf gives -1 when the delimiter is absent, so index becomes 0 and the result is
		// null. With the delimiter at 16, index is 17, year uses 17 to 18 and month 19 to 20.
		val index = data.indexOf(delimiter) + 1

		when {
			index <= 0 -> null
			else -> {
				val year = com.s.ds.Codec.decimalOfRange(data, index, index + 1)
				val month = com.s.ds.Codec.decimalOfRange(data, index + startGap, index + endGap)

				ExpiryDate(year, month)
			}
		}
	}

	fun leadingBytes() =
		beforeDelimiter.value

	override fun toString(): String = com.sdk.util.ToStringHelper.describe(this)

	override fun clear() {
		com.shared.bytes.ByteUtils.wipe(leadingBytes())
		com.shared.bytes.ByteUtils.wipe(data)
	}
}
