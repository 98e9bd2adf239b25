package com.gardatia.tags;

import com.s.emv3.UiStatus;
import com.s.outcome.ReaderStatus;
import com.s.util.ByteValue;

/**
 * User Interface Request Data (DF8116), 22 bytes: message, status, hold time (3), language (8),
 * value qualifier, value (6), currency (2).
 */
public final class StatusHandler extends TlvRecord {
    public StatusHandler() {
        this(new byte[22]);
    }

    public StatusHandler(byte[] value) {
        super(0xDF8116, value, null);
    }

    public void setMessage(UiStatus message) {
        value[0] = message.getCode();
    }

    public void setStatus(ReaderStatus status) {
        value[1] = status.code;
    }

    /** The value goes right-aligned into its six bytes. */
    public void setValue(ByteValue amount) {
        System.arraycopy(amount.bytes, 0, value, 14 + 6 - amount.bytes.length, amount.bytes.length);
    }
}
