package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.KernelError;
import com.s.emv3.UiStatus;
import com.s.outcome.L1Error;
import com.s.outcome.L3Error;

/**
 * Error Indication (DF8115, six bytes: L1, L2, L3 error, SW1 SW2, message on error) or Application Capabilities Information (9F5D, three bytes).
 */
public final class ReaderConfig extends EmvTag {
    public ReaderConfig(int tag, byte[] data) {
        super(tag, data);
    }

    public void setL1Error(L1Error error) {
        data[0] = error.getCode();
    }

    public void setL2Error(KernelError error) {
        data[1] = error.getCode();
    }

    public void setL3Error(L3Error error) {
        data[2] = error.getCode();
    }

    public void setStatusWord(short statusWord) {
        data[3] = (byte) (statusWord >> 8);
        data[4] = (byte) statusWord;
    }

    public void setMessageOnError(UiStatus status) {
        data[5] = status.getCode();
    }

    /** Application Capabilities Information byte 2, bit 1: CDA supported over TC, ARQC and AAC. */
    public boolean isSupported() {
        return bit(1, 0x01);
    }
}
