package com.s.afl;

/**
 * Sizes, offsets and masks of an Application File Locator entry.
 */
public final class AflFormat {
    final int recordSize = 4;
    final int startRecordOffset = 1;
    final int referenceControlFlag = 4;
    /**
     * 248 keeps the five high bits; offsets count from each entry's first byte.
     */
    final int sfiMask = 248;
    final int endRecordOffset = 2;
    final int odaRecordsOffset = 3;
    final int shortFileShift = 3;

    public AflFormat() {}
}
