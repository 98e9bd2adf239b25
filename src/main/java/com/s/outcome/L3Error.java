package com.s.outcome;

/** Level 3 (terminal) error codes of the Error Indication. */
public enum L3Error {
    STOP(0x02),
    AMOUNT_NOT_PRESENT(0x03);

    public final byte code;

    L3Error(int code) {
        this.code = (byte) code;
    }
}
