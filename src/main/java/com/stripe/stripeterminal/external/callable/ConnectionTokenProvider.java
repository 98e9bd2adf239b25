package com.stripe.stripeterminal.external.callable;

/** Supplies the connection tokens that the backend issues to the app's server. */
public interface ConnectionTokenProvider {
    void fetchConnectionToken(ConnectionTokenCallback callback);
}
