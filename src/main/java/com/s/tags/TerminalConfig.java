package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Terminal Capabilities (9F33), three bytes.
 */
public final class TerminalConfig extends EmvTag {
    public TerminalConfig(byte[] data) {
        super(40755, data);
    }

    /** Byte 1, bit 6: IC with contacts. */
    public boolean isContactSupported() {
        return bit(0, 0x20);
    }
}
