package com.s.paymentmethod

/** A row of the payment-method list: a section header or a selectable payment method. */
internal sealed interface PaymentMethodListItem
