/*
 * Gives the Application Interchange Profile the SDK's InterchangeProfile view, adding
 * relay-resistance support from the second byte.
 */
package com.s.tlv;

import com.s.tags.Settings;

/** Application Interchange Profile (82). */
public final class ApplicationInterchangeProfile extends Settings implements com.sdk.tags.InterchangeProfile {
    public ApplicationInterchangeProfile(byte[] value) {
        super(value);
    }

    /** Byte 2, bit 1. */
    @Override
    public boolean supportsRelayResistance() {
        // Index 1 is the second byte, as bit(0, …) reads the first.
        return bit(1, 0x01);
    }
}
