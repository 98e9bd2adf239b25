package com.s.outcome;

/**
 * Level 3 (terminal application) error of an Error Indication.
 */
public enum L3Error {
    OK(0x00),
    TIME_OUT(0x01),
    STOP(0x02),
    AMOUNT_NOT_PRESENT(0x03);

    private final int code;

    L3Error(int code) {
        this.code = code;
    }

    public byte getCode() {
        return (byte) code;
    }
}
