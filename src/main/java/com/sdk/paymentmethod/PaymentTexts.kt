/*
 * Defines the text values used for payment screens, each wrapping a string resource and, for some,
 * a format argument passed to TextResource. Equality and hashing use only the value each class was
 * built from, a resource id or a raw string, so two instances built from the same input are
 * interchangeable as keys. PayWithMessage replaces its format arguments with the resolved name
 * string before formatting, while the Luxe variants and CardAmount pass raw strings through
 * unchanged. MessageScanToPay is a single object with a fixed hash.
 */
package com.sdk.paymentmethod

import android.content.Context
import androidx.annotation.StringRes
import com.s.kn.TextResource
import com.stripe.cots.R

class PaymentTexts {

    class PayWithMessage(
        @param:StringRes private val paymentMethodNameRes: Int
    ) : TextResource(
        R.string.message_pay_with,
        paymentMethodNameRes
    ) {
        /**
         * Each entry in formatArgs is replaced by the localized string for paymentMethodNameRes,
         * so the message is formatted with the name text rather than the raw resource id passed to
         * the superclass.
         */
        override fun resolve(context: Context): String {
            val paymentMethodName = formatArgs.map {
                context.getString(paymentMethodNameRes)
            }.toTypedArray()
            // The spread operator passes the resolved names as separate arguments, in the same
            // order as formatArgs.
            return format(context, *paymentMethodName)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayWithMessage) return false
            // Only the name resource is compared, because the message resource is the same for
            // every instance.
            return paymentMethodNameRes == other.paymentMethodNameRes
        }

        override fun hashCode(): Int {
            return paymentMethodNameRes.hashCode()
        }

        override fun toString(): String {
            return "PayWithMessage(paymentMethodNameRes=$paymentMethodNameRes)"
        }
    }

    /**
     * The amount is passed as an already formatted string, so any currency or locale formatting
     * happens before this object is built.
     */
    class CardAmount(
        private val amount: String
    ) : TextResource(
        R.string.card_amount,
        amount
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardAmount) return false
            if (amount != other.amount) return false
            return true
        }

        override fun hashCode(): Int {
            return amount.hashCode()
        }

        override fun toString(): String {
            return "CardAmount(amount=$amount)"
        }
    }

    /**
     * The resource id itself is the text to show, and no format arguments are passed.
     */
    class PaymentMethodLabel(
        @param:StringRes private val paymentMethodNameRes: Int
    ) : TextResource(
        paymentMethodNameRes
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentMethodLabel) return false
            return paymentMethodNameRes == other.paymentMethodNameRes
        }

        override fun hashCode(): Int {
            return paymentMethodNameRes.hashCode()
        }

        override fun toString(): String {
            return "PaymentMethodLabel(paymentMethodNameRes=$paymentMethodNameRes)"
        }
    }

    /**
     * Shares the message resource with PayWithMessage but takes a ready name string, so no lookup
     * of the name happens here.
     */
    class LuxePayWithMessage(
        private val paymentMethodName: String
    ) : TextResource(
        R.string.message_pay_with,
        paymentMethodName
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LuxePayWithMessage) return false
            if (paymentMethodName != other.paymentMethodName) return false
            return true
        }

        override fun hashCode(): Int {
            return paymentMethodName.hashCode()
        }

        override fun toString(): String {
            return "LuxePayWithMessage(paymentMethodName=$paymentMethodName)"
        }
    }

    /**
     * A single instance, so equals reduces to identity or a type check, and its hash is a fixed
     * constant that does not depend on any field.
     */
    object MessageScanToPay : TextResource(
        R.string.message_scan_to_pay
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageScanToPay) return false
            return true
        }

        override fun toString(): String {
            return "MessageScanToPay"
        }

        override fun hashCode(): Int {
            return -1482876437
        }
    }

    /**
     * Formats the raw name with a separate name resource, unlike PaymentMethodLabel, which shows
     * its resource id directly.
     */
    class LuxePaymentMethodLabel(
        private val paymentMethodName: String
    ) : TextResource(
        R.string.luxe_payment_method_name,
        paymentMethodName
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LuxePaymentMethodLabel) return false
            if (paymentMethodName != other.paymentMethodName) return false
            return true
        }

        override fun hashCode(): Int {
            return paymentMethodName.hashCode()
        }

        override fun toString(): String {
            return "LuxePaymentMethodLabel(paymentMethodName=$paymentMethodName)"
        }
    }

    class PaymentMethodSectionLabel(
        @param:StringRes private val sectionLabelRes: Int
    ) : TextResource(
        sectionLabelRes
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentMethodSectionLabel) return false
            // Two labels are equal only when they point at the same section resource id.
            return sectionLabelRes == other.sectionLabelRes
        }

        override fun hashCode(): Int {
            return sectionLabelRes.hashCode()
        }

        override fun toString(): String {
            return "PaymentMethodSectionLabel(sectionLabelRes=$sectionLabelRes)"
        }
    }
}
