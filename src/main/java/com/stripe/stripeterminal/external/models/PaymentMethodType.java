package com.stripe.stripeterminal.external.models;

/** A kind of payment method the reader can take. */
public class PaymentMethodType {
}
