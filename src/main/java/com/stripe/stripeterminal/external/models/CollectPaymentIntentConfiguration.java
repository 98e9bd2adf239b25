package com.stripe.stripeterminal.external.models;

/** How a card is collected for a PaymentIntent. */
public final class CollectPaymentIntentConfiguration {

    private CollectPaymentIntentConfiguration() {}

    public static final class Builder {
        public CollectPaymentIntentConfiguration build() {
            return new CollectPaymentIntentConfiguration();
        }
    }
}
