/*
 * Lists transmission outcomes with byte codes 0x00 to 0x03 and text descriptions, and resolves a
 * byte back to its constant through a map filled once at class load.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TransmissionStatus {

    OK((byte) 0x00, "OK"),
    TIMEOUT_ERROR((byte) 0x01, "TIME OUT ERROR"),
    TRANSMISSION_ERROR((byte) 0x02, "TRANSMISSION ERROR"),
    PROTOCOL_ERROR((byte) 0x03, "PROTOCOL ERROR");

    private final byte code;
    private final String description;
    private static final Map<Byte, TransmissionStatus> byCode = new HashMap<>();

    static {
        for (TransmissionStatus e : EnumSet.allOf(TransmissionStatus.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    TransmissionStatus(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * A byte outside 0x00 to 0x03 returns null, since plain get is used with no fallback.
     */
    public static TransmissionStatus fromCode(byte code) {
        return byCode.get(code);
    }

    public byte getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
