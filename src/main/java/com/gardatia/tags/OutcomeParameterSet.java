package com.gardatia.tags;

import com.s.emv3.Cvm;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;

/**
 * Outcome Parameter Set (DF8129), eight bytes: status (byte 1), start (byte 2), CVM (byte 4), and in
 * byte 5 the flags UI request on outcome (bit 8), UI request on restart (bit 7) and restart
 * requested (bit 3); field off request in byte 7.
 */
public final class OutcomeParameterSet extends EmvTag {
    public OutcomeParameterSet(byte[] data) {
        super(14647593, data);
    }

    public ServiceType getStart() {
        return ServiceType.fromCode(data[1]);
    }

    public TransactionResult getResult() {
        return TransactionResult.fromCode(data[0]);
    }

    public void setStatus(TransactionResult status) {
        data[0] = status.getValue();
    }

    public void setStart(ServiceType start) {
        data[1] = start.getValue();
    }

    public Cvm getCvm() {
        return Cvm.fromCode(data[3]);
    }

    public void setUiRequestOnOutcome(boolean present) {
        setBit(4, 0x80, present);
    }

    public void setUiRequestOnRestart(boolean present) {
        setBit(4, 0x40, present);
    }

    public void setRestartRequested(boolean requested) {
        setBit(4, 0x04, requested);
    }

    public void setFieldOffRequest(byte fieldOff) {
        data[6] = fieldOff;
    }
}
