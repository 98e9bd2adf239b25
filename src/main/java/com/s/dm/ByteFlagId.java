package com.s.dm;

/**
 * One byte of flags. Bit FIRST is the lowest bit (b1) and EIGHTH the highest (b8).
 */
public final class ByteFlagId {
    public enum Bit { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH }

    private final byte value;

    public ByteFlagId(byte value) {
        this.value = value;
    }

    public boolean isSet(Bit bit) {
        return (value >> bit.ordinal() & 1) != 0;
    }
}
