package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * Outcome parameters. The constructor has the default-argument shape the callers use: twelve
 * values, then a mask whose bit i set means value i takes its default (null or 0), then a marker.
 * Only the CVM (value 2) and the UI request (value 3) are read.
 */
public final class OutcomeParameters {
    public final CardholderVerificationMethod cvm;
    public final UiRequest uiRequest;

    public OutcomeParameters(Object p0, Object p1, CardholderVerificationMethod cvm, UiRequest uiRequest, Object p4,
                             Object p5, Object p6, Object p7, Object p8, Object p9, long p10, Object p11, int mask,
                             Object marker) {
        this.cvm = (mask & 1 << 2) != 0 ? null : cvm;
        this.uiRequest = (mask & 1 << 3) != 0 ? null : uiRequest;
    }
}
