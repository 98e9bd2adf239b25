package com.gardatia.tags;

import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;

/**
 * Outcome Parameter Set (DF8129), 8 bytes: status, start, online response data, CVM, flags
 * (80 UI request on outcome, 40 UI request on restart), alternate interface, field off request,
 * removal timeout. A restart request is kept beside the bytes.
 */
public final class OutcomeParameterSet extends EmvTag {
    public boolean restartRequested;

    public OutcomeParameterSet() {
        this(new byte[] {(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, (byte) 0xFF, 0});
    }

    public OutcomeParameterSet(byte[] value) {
        super(0xDF8129, value, null);
    }

    public void setStatus(TransactionResult status) {
        value.set(0, status.getValue());
    }

    public void setStart(ServiceType start) {
        value.set(1, start.getValue());
    }

    public void setUiRequestOnOutcome(boolean on) {
        setFlag(0x80, on);
    }

    public void setUiRequestOnRestart(boolean on) {
        setFlag(0x40, on);
    }

    public void setRestartRequested(boolean requested) {
        restartRequested = requested;
    }

    public void setFieldOffRequest(byte fieldOff) {
        value.set(6, fieldOff);
    }

    private void setFlag(int bit, boolean on) {
        value.set(4, (byte) (on ? value.get(4) | bit : value.get(4) & ~bit));
    }
}
