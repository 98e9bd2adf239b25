/*
 * Sets up the Stripe Terminal application delegate at process start, except in the separate Tap to
 * Pay process.
 */
package com.solroza.pos;

import android.app.Application;

import com.stripe.stripeterminal.TerminalApplicationDelegate;
import com.stripe.stripeterminal.taptopay.TapToPay;

public class SolrozaPosApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (!TapToPay.isInTapToPayProcess()) {
            TerminalApplicationDelegate.onCreate(this);
        }
    }
}
