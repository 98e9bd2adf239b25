package com.s.tlv;

import com.gardatia.tags.EmvTag;
import com.zalratec.bytes.ByteArray;
import com.s.eu.Callback;
import com.s.eu.CallbackHelper;

/** Static data to be authenticated (FF000015), collected piece by piece. */
public final class AuthenticationData extends EmvTag {
    public AuthenticationData(byte[] value) {
        super(0xFF000015, value, null);
    }

    /** Adds the bytes at the end, then runs the callback. */
    public void append(ByteArray data, Callback appended) {
        value.append(data);
        CallbackHelper.call(appended);
    }
}
