package com.s.tlv;

import com.gardatia.tags.TlvRecord;

/** Terminal Verification Results (95), 5 bytes. */
public final class TerminalVerificationResults extends TlvRecord {
    public TerminalVerificationResults(byte[] value) {
        super(0x95, value, null);
    }

    public void setIccDataMissing() {
        value[0] |= 0x20;
    }

    public void setCdaFailed() {
        value[0] |= 0x04;
    }

    public void setFloorLimitExceeded() {
        value[3] |= (byte) 0x80;
    }
}
