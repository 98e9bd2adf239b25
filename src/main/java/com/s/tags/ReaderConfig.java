package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.UiStatus;
import com.s.outcome.L1Error;
import com.s.outcome.L2Error;
import com.s.outcome.L3Error;

/**
 * Error Indication (DF8115), 6 bytes: L1, L2 and L3 error, status word (2), message on error.
 */
public final class ReaderConfig extends EmvTag {
    public ReaderConfig() {
        this(new byte[] {0, 0, 0, 0, 0, (byte) 0xFF});
    }

    public ReaderConfig(byte[] value) {
        super(0xDF8115, value, null);
    }

    public void setL1Error(L1Error error) {
        value.set(0, error.code);
    }

    public void setL2Error(L2Error error) {
        value.set(1, error.code);
    }

    public void setL3Error(L3Error error) {
        value.set(2, error.code);
    }

    public void setStatusWord(short statusWord) {
        value.set(3, (byte) (statusWord >> 8));
        value.set(4, (byte) statusWord);
    }

    public void setMessageOnError(UiStatus message) {
        value.set(5, message.getCode());
    }
}
