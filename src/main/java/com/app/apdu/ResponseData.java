/*
 * Keeps the caller's byte array by reference, not a copy, and passes that same array to
 * ByteUtils.wipe on clear.
 */
package com.app.apdu;

import com.s.dt.Clearable;

public final class ResponseData implements Clearable {
    public final byte[] bytes;

    public ResponseData(byte[] data) {
        this.bytes = data;
    }

    @Override
    public final void clear() {
        com.s.bytes.ByteUtils.wipe(bytes);
    }
}
