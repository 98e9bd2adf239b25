package com.s.tags;

/**
 * Discretionary Data (FF8105).
 */
public final class ReaderEvents extends RecordList {
    /** Application currency, balance, balances before and after GEN AC, DS summary status, error indication. */
    public static final int[] TAG_IDS = {0x9F42, 0x9F5D, 0xDF8104, 0xDF8105, 0xDF810B, 0xDF8115};

    public ReaderEvents() {
        super(0xFF8105);
    }
}
