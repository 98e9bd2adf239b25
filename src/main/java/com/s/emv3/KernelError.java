/*
 * Lists kernel error outcomes with distinct one-byte codes from 0x00 to 0x10 and resolves a
 * received byte back to its constant. The static block fills the lookup map from every constant
 * when the class loads, so each code reaches exactly one entry.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum KernelError {

    OK((byte) 0x00, "OK"),
    CARD_DATA_MISSING((byte) 0x01, "CARD DATA MISSING"),
    CAM_FAILED((byte) 0x02, "CAM FAILED"),
    STATUS_BYTES((byte) 0x03, "STATUS BYTES"),
    PARSING_ERROR((byte) 0x04, "PARSING ERROR"),
    MAX_LIMIT_EXCEEDED((byte) 0x05, "MAX LIMIT EXCEEDED"),
    CARD_DATA_ERROR((byte) 0x06, "CARD DATA ERROR"),
    MAGSTRIPE_NOT_SUPPORTED((byte) 0x07, "MAGSTRIPE NOT SUPPORTED"),
    NO_PPSE((byte) 0x08, "NO PPSE"),
    PPSE_FAULT((byte) 0x09, "PPSE FAULT"),
    EMPTY_CANDIDATE_LIST((byte) 0x0A, "EMPTY CANDIDATE LIST"),
    IDS_READ_ERROR((byte) 0x0B, "IDS READ ERROR"),
    IDS_WRITE_ERROR((byte) 0x0C, "IDS WRITE ERROR"),
    IDS_DATA_ERROR((byte) 0x0D, "IDS DATA ERROR"),
    IDS_NO_MATCHING_AC((byte) 0x0E, "IDS NO MATCHING AC"),
    TERMINAL_DATA_ERROR((byte) 0x0F, "TERMINAL DATA ERROR"),
    DECRYPTION_FAILED((byte) 0x10, "DECRYPTION FAILED");


    /**
     * Already stored as a byte, so getCode needs no narrowing cast.
     */
    private final byte code;
    private final String description;
    private static final Map<Byte, KernelError> byCode = new HashMap<>();

    static {
        for (KernelError e : EnumSet.allOf(KernelError.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    KernelError(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Any byte with no constant, such as 0x11, returns null because plain get has no NA fallback,
     * so callers must check the result.
     */
    public static KernelError fromCode(byte code) {
        return byCode.get(code);
    }

    public byte getCode() {
        return code;
    }
}
