/*
 * Builds the on-screen texts for a currency-conversion offer as TextResource values. Each nested
 * label picks a string resource id and hands its inputs to the superclass constructor as format
 * arguments. Each label overrides equals and hashCode over its constructor fields, so labels built
 * from equal inputs compare equal and hash alike. The companion object keeps a call counter and a
 * cached thread id, both read and written inside one synchronized accessor.
 */
package com.s.kq

import android.os.Process
import com.s.kn.TextResource
import com.stripe.cots.R
import com.stripe.hardware.dcc.DisclosureMode

class Labels {
    /**
     * Maps each disclosure mode to its message resource; the when has no else branch, so an
     * unmapped new mode value stops compilation until it is handled here.
     */
    class DisclosureLabel(private val disclosureMode: DisclosureMode) : TextResource(
                when (disclosureMode) {
                    DisclosureMode.SETUP_FUTURE_USAGE -> R.string.message_disclosure_setup_future_usage
                    DisclosureMode.INCREMENTAL -> R.string.message_disclosure_incremental_auth
                    DisclosureMode.EXTENDED -> R.string.message_disclosure_extended_auth
                    DisclosureMode.INCREMENTAL_AND_EXTENDED -> R.string.message_disclosure_incremental_extended_auth
                    DisclosureMode.SETUP_AND_INCREMENTAL_AND_EXTENDED -> R.string.message_disclosure_setup_future_usage_incremental_extended_auth

                    /**
                     * NONE has no message and passes 0 in place of a resource id.
                     */
                    DisclosureMode.NONE -> 0
                }) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisclosureLabel) return false

            // Equality rests on the mode alone, compared by reference, which matches hashCode
            // below.
            return disclosureMode === other.disclosureMode
        }

        override fun hashCode(): Int = disclosureMode.hashCode()

        override fun toString(): String = "Disclosure(mode=$disclosureMode)"
    }

    class ExchangeRateLabel(
        private val originalCurrency: String,
        private val currencyRatio: String,
        private val targetCurrency: String) : TextResource(R.string.message_exchange_rate, originalCurrency, currencyRatio, targetCurrency) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExchangeRateLabel) return false

            if (originalCurrency != other.originalCurrency) return false
            if (currencyRatio != other.currencyRatio) return false
            if (targetCurrency != other.targetCurrency) return false

            return true
        }

        /**
         * Folds the three fields with multiplier 31 in the order equals checks them: field hashes
         * a, b and c give (31*a + b)*31 + c.
         */
        override fun hashCode(): Int {
            var result = originalCurrency.hashCode()
            result = 31 * result + currencyRatio.hashCode()
            result = 31 * result + targetCurrency.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExchangeRate(originalCurrency=$originalCurrency, currencyRatio=$currencyRatio, targetCurrency=$targetCurrency)"
        }
    }

    /**
     * isEu selects between the EU and non-EU markup strings, while markupPercent is the single
     * format argument in both cases; both fields take part in equality.
     */
    class MarkupLabel(private val isEu: Boolean, private val markupPercent: String) :
        TextResource(if (isEu) R.string.message_mark_up_eu_label else R.string.message_mark_up_non_eu_label, markupPercent) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkupLabel) return false

            if (isEu != other.isEu) return false
            if (markupPercent != other.markupPercent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isEu.hashCode()
            result = 31 * result + markupPercent.hashCode()
            return result
        }

        override fun toString(): String {
            return "MarkupLabel(isEu=$isEu, markupPercent=$markupPercent)"
        }
    }

    /**
     * Amount and currency are passed as the two format arguments, in that order.
     */
    class PayInCurrencyLabel(private val amount: String, private val currency: String) :
        TextResource(R.string.message_pay_in_currency, amount, currency) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayInCurrencyLabel) return false

            if (amount != other.amount) return false
            if (currency != other.currency) return false

            return true
        }

        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + currency.hashCode()
            return result
        }

        override fun toString(): String {
            return "PayInCurrencyLabel(amount=$amount, currency=$currency)"
        }
    }

    /**
     * threadId reads and writes these public fields only while holding the companion's lock.
     */
    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedThreadId = 0

        /**
         * Returns the cached thread id, refreshing it on every 5223218th call.
         */
        @JvmStatic
        @Synchronized
        fun threadId(): Int {
            // The count before incrementing decides the refresh, so the very first call, with
            // count 0, refreshes the cache.
            val count = callCount
            callCount = count + 1
            // The cached id is returned only when it already equals the calling thread's id, so a
            // call from another thread refreshes it whatever the count.
            if (count % 5223218 != 0 && cachedThreadId == Process.myTid()) {
                return cachedThreadId
            }
            // Both refresh paths store and return the current thread's id.
            cachedThreadId = Process.myTid()
            return cachedThreadId
        }
    }
}
