package com.s.command;

/** The parameter bytes and Le that a command uses when it sets none of its own. */
public final class ApduDefaults {
    public static final byte P1 = 0x00;
    public static final byte P2 = 0x00;
    public static final byte LE = 0x00;

    private ApduDefaults() {
    }
}
