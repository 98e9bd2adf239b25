package com.gardatia.tags;

import com.s.emv3.UiStatus;
import com.s.status.ReaderState;
import com.s.util.DisplayMessage;

/**
 * User Interface Request Data (DF8116), 22 bytes: message id (byte 1), reader status (byte 2),
 * hold time (bytes 3-5), then language, value qualifier, value and currency (bytes 6-22). It is
 * the card status data handed to the app's response handler.
 */
public class StatusHandler extends EmvTag {
    /** A blank request. */
    public StatusHandler() {
        this(new byte[22]);
    }

    public StatusHandler(byte[] data) {
        super(14647574, data);
    }

    /** The hold time, three bytes; a shorter value is a number and fills them from the right. */
    public void setMessage(DisplayMessage holdTime) {
        byte[] bytes = holdTime == null ? new byte[0] : holdTime.getBytes();
        int length = Math.min(bytes.length, 3);
        data[2] = data[3] = data[4] = 0;
        System.arraycopy(bytes, bytes.length - length, data, 5 - length, length);
    }

    /** The message id. */
    public void setStatus(UiStatus status) {
        data[0] = status == null ? 0 : status.getCode();
    }

    public void setReaderState(ReaderState state) {
        data[1] = state == null ? 0 : state.getCode();
    }

    /** Takes language, value qualifier, value and currency from another UI request's bytes. */
    public void setDetails(byte[] request) {
        System.arraycopy(request, 5, data, 5, data.length - 5);
    }

    /** This request's bytes. */
    public byte[] build() {
        return data.clone();
    }
}
