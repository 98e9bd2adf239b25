package com.s.reader;

import com.s.dm.ByteFlagId;

/**
 * The terminal's verification results for the card, byte by byte: firstByte for the card data and
 * offline checks, secondByte for the application restrictions.
 */
public final class ReaderSlots {
    public final ByteFlagId firstByte = new ByteFlagId();
    public final ByteFlagId secondByte = new ByteFlagId();

    /** The requested service is not allowed for the card (b5 of the second byte). */
    public void setServiceNotAllowed(boolean notAllowed) {
        secondByte.set(ByteFlagId.Bit.FIFTH, notAllowed);
    }

    public byte[] getValue() {
        return new byte[] {firstByte.toByteArray()[0], secondByte.toByteArray()[0]};
    }
}
