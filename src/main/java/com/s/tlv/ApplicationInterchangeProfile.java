package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** Application Interchange Profile (82). */
public final class ApplicationInterchangeProfile extends EmvTag {
    public ApplicationInterchangeProfile(byte[] value) {
        super(0x82, value, null);
    }
}
