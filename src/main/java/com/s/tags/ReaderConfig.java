package com.s.tags;

import com.gardatia.tags.TlvRecord;
import com.s.emv3.UiStatus;
import com.s.outcome.L1Error;
import com.s.outcome.L2Error;
import com.s.outcome.L3Error;

/**
 * Error Indication (DF8115), 6 bytes: L1, L2 and L3 error, status word (2), message on error.
 */
public final class ReaderConfig extends TlvRecord {
    public ReaderConfig() {
        this(new byte[] {0, 0, 0, 0, 0, (byte) 0xFF});
    }

    public ReaderConfig(byte[] value) {
        super(0xDF8115, value, null);
    }

    public void setL1Error(L1Error error) {
        value[0] = error.code;
    }

    public void setL2Error(L2Error error) {
        value[1] = error.code;
    }

    public void setL3Error(L3Error error) {
        value[2] = error.code;
    }

    public void setStatusWord(short statusWord) {
        value[3] = (byte) (statusWord >> 8);
        value[4] = (byte) statusWord;
    }

    public void setMessageOnError(UiStatus message) {
        value[5] = message.getCode();
    }
}
