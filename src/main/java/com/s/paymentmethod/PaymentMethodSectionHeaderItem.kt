/*
 * A header row in the payment method list, holding its section text; taps on it are ignored.
 */
package com.s.paymentmethod

internal data class PaymentMethodSectionHeaderItem(
    val text: PaymentMethodLabel.Section
) : PaymentMethodListItem
