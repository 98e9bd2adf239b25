package com.s.callback;

import com.zalratec.bytes.ByteArray;
import com.s.hc.ConnectionCallback;

/** The card's answer data (no status word); null when the card sent none. */
public final class CommandResponse implements ConnectionCallback {
    public final ByteArray responseData;

    public CommandResponse(ByteArray responseData) {
        this.responseData = responseData;
    }
}
