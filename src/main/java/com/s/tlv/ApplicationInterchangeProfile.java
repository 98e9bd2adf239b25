package com.s.tlv;

import com.s.tags.Settings;

/** Application Interchange Profile (82). */
public final class ApplicationInterchangeProfile extends Settings {
    public ApplicationInterchangeProfile(byte[] value) {
        super(value);
    }
}
