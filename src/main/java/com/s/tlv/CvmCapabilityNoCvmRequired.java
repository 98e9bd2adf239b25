package com.s.tlv;

import com.gardatia.tags.TlvRecord;

/** CVM Capability - No CVM Required (DF8119). */
public final class CvmCapabilityNoCvmRequired extends TlvRecord {
    public CvmCapabilityNoCvmRequired(byte[] value) {
        super(0xDF8119, value, null);
    }
}
