package com.s.tlv;

import com.gardatia.tags.TlvRecord;

/** Application Interchange Profile (82). */
public final class ApplicationInterchangeProfile extends TlvRecord {
    public ApplicationInterchangeProfile(byte[] value) {
        super(0x82, value, null);
    }
}
