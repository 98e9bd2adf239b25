/*
 * Starts the Capacitor bridge activity with SolrozaPaymentsPlugin registered before the base
 * onCreate runs.
 */
package com.solroza.pos;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(SolrozaPaymentsPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
