/*
 * Pairs display messages with one-byte codes and readable descriptions, and resolves a byte back
 * to its message through a map built from every constant at class load. The codes are neither in
 * declaration order nor contiguous.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UiStatus {

    /**
     * NA is 0xFF here, which as a Java byte is -1.
     */
    NA((byte) 0xFF, "N/A"),
    CARD_READ_OK((byte) 0x17, "CARD READ OK"),
    TRY_AGAIN((byte) 0x21, "TRY AGAIN"),
    APPROVED((byte) 0x03, "APPROVED"),
    APPROVED_SIGN((byte) 0x1A, "APPROVED - SIGN"),
    DECLINED((byte) 0x07, "DECLINED"),
    ERROR_OTHER_CARD((byte) 0x1C, "ERROR - OTHER CARD"),
    INSERT_CARD((byte) 0x1D, "INSERT CARD"),
    SEE_PHONE((byte) 0x20, "SEE PHONE"),
    AUTHORISING_WAIT((byte) 0x1B, "AUTHORIZING - PLEASE WAIT"),
    CLEAR_DISPLAY((byte) 0x1E, "CLEAR DISPLAY"),
    NOT_ACCEPTED((byte) 0x0C, "NOT ACCEPTED");

    private final byte code;
    private final String description;
    private static final Map<Byte, UiStatus> byCode = new HashMap<>();

    static {
        for (UiStatus e : EnumSet.allOf(UiStatus.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    UiStatus(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * An unlisted byte such as 0xF0 returns null rather than NA.
     */
    public static UiStatus fromCode(byte code) {
        return byCode.get(code);
    }

    public byte getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
