package com.s.tlv;

import com.s.tags.CardData;

/** Terminal Verification Results (95), 5 bytes. */
public final class TerminalVerificationResults extends CardData {
    public TerminalVerificationResults(byte[] value) {
        super(value);
    }

    public void setIccDataMissing() {
        value.set(0, (byte) (value.get(0) | 0x20));
    }

    public void setCdaFailed() {
        value.set(0, (byte) (value.get(0) | 0x04));
    }

    public void setFloorLimitExceeded() {
        value.set(3, (byte) (value.get(3) | 0x80));
    }
}
