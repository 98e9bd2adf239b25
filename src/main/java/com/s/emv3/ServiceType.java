/*
 * Pairs service types A to D and NA with byte values and resolves a byte back to its type through
 * a map filled at class load.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ServiceType {
    A(0x00, "A"),
    B(0x10, "B"),
    C(0x20, "C"),
    D(0x30, "D"),
    NA(0xF0, "N/A");

    private final int value;
    private final String description;
    private static final Map<Byte, ServiceType> byCode = new HashMap<>();

    static {
        for (ServiceType e : EnumSet.allOf(ServiceType.class)) {
            byCode.put(e.getValue(), e);
        }
    }

    ServiceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unmapped byte such as 0x40 falls back to NA.
     */
    public static ServiceType fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

    public byte getValue() {
        return (byte) value;
    }
}
