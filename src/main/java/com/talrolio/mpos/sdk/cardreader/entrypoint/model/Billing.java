package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

/** An application identifier that a kernel is registered for: the AID (hex) and its label. */
public final class Billing {
    public final String Billing;
    public final String Connect_3;

    public Billing(String aid, String label) {
        this.Billing = aid;
        this.Connect_3 = label;
    }
}
