/*
 * Data for the payment step: its state group and bootstrap, which PaymentDataStep reads to
 * configure the machine, plus a config listener and a card responder exposed as public fields.
 */
package com.zaldanix.paymentdata;

import com.s.eo.PaymentBootstrap;
import com.s.ez.CardResponder;
import com.s.ez.ConfigListener;
import com.zaldanix.service.ServiceSource;
import com.zaldanix.state.PaymentStates;
import com.sdk.kernel.SessionBase;

public final class PaymentDataSession extends SessionBase {
    PaymentStates paymentStates;
    PaymentBootstrap paymentBootstrap;
    public ConfigListener configListener;
    /**
     * Holds the CardResponder, which PaymentDataStep passes in as responder; its ConfigListener
     * argument, named settings, lands in configListener.
     */
    public final CardResponder settings;

    public PaymentDataSession(ServiceSource serviceSource, PaymentStates paymentStates, PaymentBootstrap paymentBootstrap,
            ConfigListener configListener, CardResponder settings) {
        super(serviceSource);
        this.paymentStates = paymentStates;
        this.paymentBootstrap = paymentBootstrap;
        this.configListener = configListener;
        this.settings = settings;
    }
}
