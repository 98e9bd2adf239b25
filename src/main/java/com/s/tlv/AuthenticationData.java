package com.s.tlv;

import com.gardatia.tags.TlvRecord;
import com.s.bytes.ByteArray;
import com.s.eu.Callback;
import com.s.eu.CallbackHelper;

/** Static data to be authenticated (FF000015), collected piece by piece. */
public final class AuthenticationData extends TlvRecord {
    public AuthenticationData(byte[] value) {
        super(0xFF000015, value, null);
    }

    /** Adds the bytes at the end, then runs the callback. */
    public void append(ByteArray data, Callback appended) {
        byte[] joined = new byte[value.length + data.length()];
        System.arraycopy(value, 0, joined, 0, value.length);
        System.arraycopy(data.toByteArray(), 0, joined, value.length, data.length());
        value = joined;
        CallbackHelper.call(appended);
    }
}
