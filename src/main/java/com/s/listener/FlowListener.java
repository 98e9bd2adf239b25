package com.s.listener;

import com.s.ez.ConfigListener;
import com.s.ha.TransactionHost;

/**
 * The host of a payment flow: the transaction's listener and the settings a step applies.
 */
public class FlowListener implements TransactionHost {
    /** Settings applied after each flow step. */
    public interface Settings {
        void apply();
    }

    public ConfigListener transactionListener;

    public Settings settings;

    public FlowListener(ConfigListener transactionListener, Settings settings) {
        this.transactionListener = transactionListener;
        this.settings = settings;
    }
}
