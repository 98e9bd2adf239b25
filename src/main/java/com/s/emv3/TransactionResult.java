/*
 * Pairs transaction results with byte values spaced 0x10 apart and resolves a received byte back
 * to its constant. Values are stored as ints and narrowed when read, so NA's 0xF0 is keyed as the
 * byte -16.
 */
package com.s.emv3;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TransactionResult {

    APPROVED(0x10, "APPROVED"),
    DECLINED(0x20, "DECLINED"),
    ONLINE_REQUEST(0x30, "ONLINE REQUEST"),
    END_APPLICATION(0x40, "END_APPLICATION"),
    SELECT_NEXT(0x50, "SELECT NEXT"),
    TRY_ANOTHER_INTERFACE(0x60, "TRY ANOTHER INTERFACE"),
    TRY_AGAIN(0x70, "TRY AGAIN"),
    NA(0xF0, "N/A");


    private final int value;
    private final String description;
    private static final Map<Byte, TransactionResult> byCode = new HashMap<>();

    static {
        for (TransactionResult e : EnumSet.allOf(TransactionResult.class)) {
            byCode.put(e.getValue(), e);
        }
    }

    TransactionResult(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any byte not in the list, such as 0x00 or 0x80, returns NA.
     */
    public static TransactionResult fromCode(byte transactionResult) {
        return byCode.getOrDefault(transactionResult, NA);
    }

    public byte getValue() {
        return (byte) value;
    }
}
