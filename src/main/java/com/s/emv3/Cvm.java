/*
 * Pairs each Cvm constant with a byte code and resolves a byte back to its constant through a map
 * filled once at class load.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Cvm {
    NO_CVM(0x00, "NO CVM"),
    OBTAIN_SIGNATURE(0x10, "OBTAIN SIGNATURE"),
    ONLINE_PIN(0x20, "ONLINE PIN"),
    CONFIRMATION_CODE_VERIFIED(0x30, "CONFIRMATION CODE VERIFIED"),
    NA(0xF0, "N/A");

    private final int code;
    private final String description;
    private static final Map<Byte, Cvm> byCode = new HashMap<>();

    static {
        for (Cvm e : EnumSet.allOf(Cvm.class)) {
            byCode.put(e.getCode(), e);
        }
    }

    Cvm(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * A byte outside the five codes, such as 0x40, falls back to NA, while 0xF0 maps to NA
     * directly.
     */
    public static Cvm fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

    public byte getCode() {
        return (byte) code;
    }
}
