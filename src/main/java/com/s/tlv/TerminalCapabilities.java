package com.s.tlv;

import com.s.tags.TerminalConfig;

/** Terminal Capabilities (9F33); the second byte is the CVM capability. */
public final class TerminalCapabilities extends TerminalConfig {
    public TerminalCapabilities(byte[] value) {
        super(value);
    }

    public void setCvmCapability(byte capability) {
        value.set(1, capability);
    }
}
