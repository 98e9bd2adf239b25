package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** CVM Capability - No CVM Required (DF8119). */
public final class CvmCapabilityNoCvmRequired extends EmvTag {
    public CvmCapabilityNoCvmRequired(byte[] value) {
        super(0xDF8119, value, null);
    }
}
