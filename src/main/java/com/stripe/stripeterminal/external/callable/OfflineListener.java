/*
 * Callbacks for offline payments: a status change, a PaymentIntent forwarded along with an
 * exception parameter, and a failure to forward.
 */
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.OfflineStatus;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.TerminalException;

public interface OfflineListener {
    void onOfflineStatusChange(OfflineStatus offlineStatus);

    void onPaymentIntentForwarded(PaymentIntent paymentIntent, TerminalException exception);

    void onForwardingFailure(TerminalException exception);
}
