/*
 * Maps a byte code to its single constant, NA, through a lookup map built once when the class
 * loads.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AuthCode {
    NA("N/A");

    private static final Map<Byte, AuthCode> byCode = new HashMap<>();

    static {
        for (AuthCode e : EnumSet.allOf(AuthCode.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    /**
     * Fixed for every constant rather than set by the constructor, so getCode always returns 0xF0,
     * which as a Java byte is -16.
     */
    private final int code = 240;          // 0xF0
    private final String description;

    AuthCode(String description) {
        this.description = description;
    }

    public byte getCode() {
        return (byte) code;
    }

    /**
     * Any byte resolves to NA: 0xF0 is the only key, and NA is also the default.
     */
    public static AuthCode fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }
}
