package com.gardatia.tags;


/**
 * POS Cardholder Interaction Information (DF4B), three bytes.
 */
public final class ProcessId extends EmvTag {
    public ProcessId(byte[] data) {
        super(57163, data);
    }

    /** Byte 2, bits 3-1: the cardholder must act on the device (OD-CVM, offline change or conflict). */
    public boolean isCardholderActionRequired() {
        return bit(1, 0x07);
    }
}
