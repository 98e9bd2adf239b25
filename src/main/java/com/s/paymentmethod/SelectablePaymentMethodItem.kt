package com.s.paymentmethod

import com.s.kn.TextResource
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A payment method the cardholder can pick, shown by its label. */
internal data class SelectablePaymentMethodItem(
    val paymentMethodType: PaymentMethodType?,
    val label: TextResource
) : PaymentMethodListItem
