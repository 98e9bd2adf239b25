/*
 * Reads a payment's id, client secret, amount and status from a backend JSON reply into final
 * fields.
 */
package com.stripe.stripeterminal.external.models;

import org.json.JSONObject;

/** A payment as the backend keeps it. */
public final class PaymentIntent {
    private final String id;
    private final String clientSecret;
    private final long amount;
    private final String status;

    /**
     * Uses opt getters, so an absent field gives an empty string or 0 instead of throwing.
     */
    public PaymentIntent(JSONObject json) {
        id = json.optString("id");
        clientSecret = json.optString("client_secret");
        amount = json.optLong("amount");
        status = json.optString("status");
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public long getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
