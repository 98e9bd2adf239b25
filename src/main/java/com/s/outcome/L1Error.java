package com.s.outcome;

/** Level 1 (card communication) error codes of the Error Indication. */
public enum L1Error {
    ;

    public final byte code;

    L1Error(int code) {
        this.code = (byte) code;
    }
}
