package com.s.reader;

import com.s.dm.ByteFlagId;

/**
 * The terminal's verification results for the card, byte by byte: firstByte for the card data and
 * offline checks, secondByte for the application restrictions.
 */
public final class ReaderSlots {
    public final ByteFlagId firstByte = new ByteFlagId();
    public final ByteFlagId secondByte = new ByteFlagId();
    /** Flags of how cardholder verification went (b8: fell back from the consumer device CVM). */
    public final ByteFlagId statusFlags = new ByteFlagId();

    /** Offline data authentication was not performed (b8 of the first byte). */
    public boolean getOfflineDataAuthenticationWasNotPerformed() {
        return firstByte.isSet(ByteFlagId.Bit.EIGHTH);
    }

    /** The card appears on the terminal's exception file (b5 of the first byte). */
    public boolean getCardAppearsOnTerminalExceptionFile() {
        return firstByte.isSet(ByteFlagId.Bit.FIFTH);
    }

    /** Combined dynamic data authentication failed (b3 of the first byte). */
    public boolean getCompositeDynamicDataAuthenticationWasFailed() {
        return firstByte.isSet(ByteFlagId.Bit.THIRD);
    }

    /** The requested service is not allowed for the card (b5 of the second byte). */
    public void setServiceNotAllowed(boolean notAllowed) {
        secondByte.set(ByteFlagId.Bit.FIFTH, notAllowed);
    }

    /** The card's data is read again from behind (the read-from-behind outcome flag). */
    public boolean readFromBehind;
    /** The card answered with an ARQC. */
    public boolean arqc;

    public boolean isReadFromBehind() {
        return readFromBehind;
    }

    public boolean isArqc() {
        return arqc;
    }

    /** Offline data authentication was (not) performed: b8 of the first byte. */
    public void setSkipped(boolean skipped) {
        firstByte.set(ByteFlagId.Bit.EIGHTH, skipped);
    }

    /** Combined dynamic data authentication failed: b3 of the first byte. */
    public void markFailed() {
        firstByte.set(ByteFlagId.Bit.THIRD, true);
    }

    /** ICC data missing: b6 of the first byte. */
    public void markDataMissing() {
        firstByte.set(ByteFlagId.Bit.SIXTH, true);
    }

    /** Clears the first byte's flags. */
    public void reset() {
        firstByte.reset();
    }

    /** Flags the post-GPO steps set (b8: FlagUpdateStep, from the terminal data). */
    public final ByteFlagId flags = new ByteFlagId();
    /** Set once a step changed the flags. */
    public boolean changed;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** Set once a check flagged the results. */
    public boolean flagged;

    public void flag() {
        flagged = true;
    }

    public String toHexString() {
        return com.s.ds.Codec.bytesToHex(getValue());
    }

    public byte[] getValue() {
        return new byte[] {firstByte.toByteArray()[0], secondByte.toByteArray()[0]};
    }
}
