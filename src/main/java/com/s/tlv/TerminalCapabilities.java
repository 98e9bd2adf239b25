package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** Terminal Capabilities (9F33); the second byte is the CVM capability. */
public final class TerminalCapabilities extends EmvTag {
    public TerminalCapabilities(byte[] value) {
        super(0x9F33, value, null);
    }

    public void setCvmCapability(byte capability) {
        value.set(1, capability);
    }
}
