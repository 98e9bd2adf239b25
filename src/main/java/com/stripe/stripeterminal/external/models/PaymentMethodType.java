package com.stripe.stripeterminal.external.models;

/** A kind of payment method. */
public final class PaymentMethodType {
}
