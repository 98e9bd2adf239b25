package com.s.status;

/**
 * Status of the reader shown in a UI request, with its EMV code.
 */
public enum ReaderState {
    NOT_READY(0x00),
    READY_TO_READ(0x02),
    CARD_READ_SUCCESSFULLY(0x04);

    private final int code;

    ReaderState(int code) {
        this.code = code;
    }

    public byte getCode() {
        return (byte) code;
    }
}
