package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * UI request of an outcome. The constructor has the default-argument shape the callers use: seven
 * values, then a mask whose bit i set means value i takes its default (null), then a marker.
 */
public class UiRequest {
    public enum MessageIdentifier {
        APPROVED_PLEASE_SIGN
    }

    public final MessageIdentifier messageIdentifier;

    /** A request with no message. */
    public UiRequest() {
        this.messageIdentifier = null;
    }

    public UiRequest(MessageIdentifier messageIdentifier, Object p1, Object p2, Object p3, Object p4, Object p5,
                     Object p6, int mask, Object marker) {
        this.messageIdentifier = (mask & 1) != 0 ? null : messageIdentifier;
    }
}
