/*
 * Payment states; each processPaymentIntent ends by posting READY.
 */
package com.stripe.stripeterminal.external.models;

public enum PaymentStatus {
    READY,
    WAITING_FOR_INPUT,
    PROCESSING
}
