package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** CVM Capability - CVM Required (DF8118). */
public final class CvmCapabilityCvmRequired extends EmvTag {
    public CvmCapabilityCvmRequired(byte[] value) {
        super(0xDF8118, value, null);
    }
}
