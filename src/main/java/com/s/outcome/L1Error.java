package com.s.outcome;

/**
 * Level 1 (contactless link) error of an Error Indication.
 */
public enum L1Error {
    OK(0x00),
    TIME_OUT_ERROR(0x01),
    TRANSMISSION_ERROR(0x02),
    PROTOCOL_ERROR(0x03);

    private final int code;

    L1Error(int code) {
        this.code = code;
    }

    public byte getCode() {
        return (byte) code;
    }
}
