package com.s.tlv;

import com.gardatia.tags.TlvRecord;

/** Terminal Capabilities (9F33); the second byte is the CVM capability. */
public final class TerminalCapabilities extends TlvRecord {
    public TerminalCapabilities(byte[] value) {
        super(0x9F33, value, null);
    }

    public void setCvmCapability(byte capability) {
        value[1] = capability;
    }
}
