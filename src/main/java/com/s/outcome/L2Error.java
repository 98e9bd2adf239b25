package com.s.outcome;

/** Level 2 (kernel) error codes of the Error Indication. */
public enum L2Error {
    CARD_DATA_MISSING(0x01),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04),
    MAX_LIMIT_EXCEEDED(0x05),
    CARD_DATA_ERROR(0x06),
    MAGSTRIPE_NOT_SUPPORTED(0x07),
    EMPTY_CANDIDATE_LIST(0x0A),
    TERMINAL_DATA_ERROR(0x0F);

    public final byte code;

    L2Error(int code) {
        this.code = (byte) code;
    }
}
