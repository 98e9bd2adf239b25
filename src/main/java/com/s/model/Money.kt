/*
 * Holds a decimal amount with its currency and converts it to and from a packed decimal byte form.
 * The number of fraction digits in that form comes from the currency's default fraction digits.
 * toString shows those bytes as hex.
 */
package com.s.model

import com.s.ds.Codec
import com.s.ds.decimalToBcd
import java.math.BigDecimal
import java.util.Currency

class Money(val value: BigDecimal, private val currency: Currency) {

    /**
     * BigDecimal.valueOf goes through the double's shortest string form, so 0.1 becomes exactly
     * 0.1 and not its binary expansion.
     */
    constructor(double: Double = 0.0, currency: Currency = DEFAULT_CURRENCY): this(BigDecimal.valueOf(double), currency)

    // The currency supplies the fraction digits for decoding and stays the amount's currency.
    constructor(bytes: ByteArray?, currency: Currency): this(fromBytes(bytes, currency), currency)

    fun toBytes(currency: Currency): ByteArray {
        return value.decimalToBcd(
            6, currency.defaultFractionDigits
        )
    }

    override fun toString(): String {
        return Codec.bytesToHex(toBytes(currency));
    }

    fun equalsDouble(d: Double): Boolean {
        return value.toDouble() == d
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Money) return false

        // BigDecimal equality includes scale, so amounts of 1.0 and 1.00 compare unequal here,
        // while equalsDouble(1.0) is true for both.
        if (value != other.value) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    companion object {

        private val DEFAULT_CURRENCY = Currency.getInstance("");

        /**
         * A null array decodes as zero instead of failing.
         */
        private fun fromBytes(bytes: ByteArray?, currency: Currency): Double {
            return if (bytes != null) Codec.toScaledDouble(bytes, currency.defaultFractionDigits) else 0.0
        }
    }
}
