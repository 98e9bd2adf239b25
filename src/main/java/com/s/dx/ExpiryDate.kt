/*
 * Builds a Calendar date from two or three bytes, reading each byte through byteToHex().toInt().
 * The year is added to 2000 and the month is shifted down by 1 to Calendar's zero-based months.
 * Three bytes give an exact day. Two bytes give the last day of that month, and any other length
 * gives a null date.
 */
package com.s.dx

import com.s.ds.byteToHex
import com.s.ds.hexToBytes
import java.util.Calendar
import java.util.Date

class ExpiryDate(
	@JvmField val data: ByteArray?,
) : com.shared.clearable.ClearableBytes {
	constructor(
		year: Int,
		month: Int,
	) : this(String.format("%02d%02d", year, month).hexToBytes())

	private val dateLazy = com.s.ds.create {
		val calendar = when (data?.size) {
			fullDateLength -> yearMonthCalendar()
				.apply {
					set(
						Calendar.DAY_OF_MONTH,
						data!![dayIndex].byteToHex().toInt(),
					)
				}

			// Example: year 24 and month 2 give 29 February 2024, because getActualMaximum
			// accounts for the leap year.
			yearMonthLength -> yearMonthCalendar()
				.apply {
					set(
						Calendar.DAY_OF_MONTH,
						getActualMaximum(Calendar.DAY_OF_MONTH),
					)
				}

			else -> null
		}

		calendar?.time
	}

	val date: Date?
		get() = dateLazy.value

	private fun yearMonthCalendar(): Calendar = Calendar.getInstance()
		// Day 1 first, so today's day cannot roll a shorter month over into the next one.
		.apply { set(Calendar.DAY_OF_MONTH, 1) }
		.apply {
			set(
				Calendar.YEAR,
				baseYear + data!![yearIndex].byteToHex().toInt(),
			)
		}
		.apply {
			set(
				Calendar.MONTH,
				data!![monthIndex].byteToHex().toInt() - monthOffset,
			)
		}

	override fun clear() {
		date?.time = 0
		data?.let { com.shared.bytes.ByteUtils.wipe(it) }
	}

	/**
	 * Returns a copy, so callers cannot change data; null data gives an empty array.
	 */
	override fun toByteArray(): ByteArray = data?.copyOf() ?: byteArrayOf()

	private companion object {
		const val yearIndex = 0
		const val monthIndex = 1
		const val dayIndex = 2

		const val fullDateLength = 3
		const val yearMonthLength = 2

		const val baseYear = 2000
		const val monthOffset = 1
	}
}
