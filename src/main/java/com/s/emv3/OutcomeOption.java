/*
 * Holds a single constant, NA, whose code is fixed at 0xF0 and looked up through a map built at
 * class load.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OutcomeOption {

    NA("N/A");

    private final int code = 240;          // 0xF0
    private final String description;
    private static final Map<Byte, OutcomeOption> byCode = new HashMap<>();

    static {
        for (OutcomeOption e : EnumSet.allOf(OutcomeOption.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    OutcomeOption(String description) {
        this.description = description;
    }

    public byte getCode() {
        return (byte) code;
    }

    /**
     * Every input yields NA, since 0xF0 is the only key and NA is also the default.
     */
    public static OutcomeOption fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }
}
