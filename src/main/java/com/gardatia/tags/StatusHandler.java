package com.gardatia.tags;

import com.s.emv3.UiStatus;
import com.s.outcome.ReaderStatus;
import com.s.util.ByteValue;

/**
 * User Interface Request Data (DF8116), 22 bytes: message, status, hold time (3), language (8),
 * value qualifier, value (6), currency (2).
 */
public class StatusHandler extends EmvTag {
    public StatusHandler() {
        this(new byte[22]);
    }

    public StatusHandler(byte[] value) {
        super(0xDF8116, value, null);
    }

    public void setMessage(UiStatus message) {
        value.set(0, message.getCode());
    }

    public void setStatus(ReaderStatus status) {
        value.set(1, status.code);
    }

    /** The value goes right-aligned into its six bytes. */
    public void setValue(ByteValue amount) {
        value.write(14 + 6 - amount.bytes.length, amount.bytes);
    }
}
