package com.gardatia.tags;

import com.s.emv3.ServiceType;

/**
 * Outcome Parameter Set (DF8129), eight bytes; byte 2 holds the Start value.
 */
public final class OutcomeParameterSet extends TlvRecord {
    public OutcomeParameterSet(byte[] data) {
        super(14647593, data);
    }

    public ServiceType getStart() {
        return ServiceType.fromCode(data[1]);
    }
}
