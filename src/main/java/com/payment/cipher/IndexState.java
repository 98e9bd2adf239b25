package com.payment.cipher;

/**
 * Loop state of the switch maps' string decoder.
 */
public final class IndexState {
    public int length;
    public int position;
}
