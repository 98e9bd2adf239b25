/*
 * Sets Terminal Verification Results flags by OR-ing masks into single bytes, which never clears
 * other bits. The relay-resistance marks instead write a two-bit field in the last byte.
 */
package com.s.tlv;

import com.s.tags.CardData;

/** Terminal Verification Results (95), 5 bytes. */
public final class TerminalVerificationResults extends CardData implements com.sdk.tags.VerificationResults {
    public TerminalVerificationResults(byte[] value) {
        super(value);
    }

    public void setIccDataMissing() {
        value.set(0, (byte) (value.get(0) | 0x20));
    }

    public void setCdaFailed() {
        value.set(0, (byte) (value.get(0) | 0x04));
    }

    @Override
    public void markRelayResistanceNotPerformed() {
        // Clears the 0x03 field, then writes 01, so 0x06 becomes 0x05 and an earlier performed
        // mark is replaced.
        value.set(4, (byte) (value.get(4) & ~0x03 | 0x01));
    }

    @Override
    public void markRelayResistancePerformed() {
        // Same field set to 10, so 0x05 becomes 0x06.
        value.set(4, (byte) (value.get(4) & ~0x03 | 0x02));
    }

    @Override
    public void markTimeLimitsExceeded() {
        value.set(4, (byte) (value.get(4) | 0x04));
    }

    @Override
    public void markThresholdExceeded() {
        value.set(4, (byte) (value.get(4) | 0x08));
    }

    public void setFloorLimitExceeded() {
        value.set(3, (byte) (value.get(3) | 0x80));
    }
}
