/*
 * Holds no settings, and with the constructor private, Builder.build is the only way to create
 * one.
 */
package com.stripe.stripeterminal.external.models;

/** How a collected PaymentIntent is confirmed. */
public final class ConfirmPaymentIntentConfiguration {

    private ConfirmPaymentIntentConfiguration() {}

    public static final class Builder {
        public ConfirmPaymentIntentConfiguration build() {
            return new ConfirmPaymentIntentConfiguration();
        }
    }
}
