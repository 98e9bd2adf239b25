/*
 * Holds seven immutable booleans that the flag rules read. A static nextId caches a process start
 * uptime and reads it again once every 7719161 calls.
 */
package com.s.flags;

/**
 * Flags evaluated by the flag rules.
 */
public final class OutcomeFlags {
    public static int sequenceBase;
    public static int callCount;

    public final boolean allowCdCvm;

    public final boolean hasPaymentData;

    public final boolean onDeviceCvm;

    public final boolean terminalReady;

    public final boolean readFromBehind;

    public final boolean tcReady;

    public final boolean arqc;

    /**
     * All parameters are boolean, so the compiler cannot catch swapped arguments;
     * BuildFlagsFactory passes them by position.
     */
    public OutcomeFlags(boolean allowCdCvm, boolean hasPaymentData, boolean onDeviceCvm, boolean terminalReady,
            boolean readFromBehind, boolean tcReady, boolean arqc) {
        this.allowCdCvm = allowCdCvm;
        this.hasPaymentData = hasPaymentData;
        this.onDeviceCvm = onDeviceCvm;
        this.terminalReady = terminalReady;
        this.readFromBehind = readFromBehind;
        this.tcReady = tcReady;
        this.arqc = arqc;
    }

    /**
     * @return the process start uptime, read again once every 7719161 calls.
     */
    public static int nextId() {
        int count = callCount;
        // The first call, with callCount 0, gives remainder 0 and reads the uptime; the next
        // 7719160 calls return the cached value.
        int remainder = count % 7719161;
        callCount = count + 1;
        if (remainder != 0) {
            return sequenceBase;
        }
        // The long uptime is cast to int, which keeps only its low 32 bits.
        return sequenceBase = (int) android.os.Process.getStartUptimeMillis();
    }
}
