/*
 * Lists terminal status codes 0x00 to 0x03 and maps a byte back to its constant through a map
 * built once when the class loads.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TerminalStatus {

    OK((byte) 0x00, "OK"),
    TIME_OUT((byte) 0x01, "TIME OUT"),
    STOP((byte) 0x02, "STOP"),
    AMOUNT_NOT_PRESENT((byte) 0x03, "AMOUNT NOT PRESENT");



    private final byte code;
    private final String description;
    private static final Map<Byte, TerminalStatus> byCode = new HashMap<>();

    static {
        for (TerminalStatus e : EnumSet.allOf(TerminalStatus.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    TerminalStatus(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * A byte outside 0x00 to 0x03 finds no entry and returns null, not a default.
     */
    public static TerminalStatus fromCode(byte code) {
        return byCode.get(code);
    }

    public byte getCode() {
        return code;
    }
}
