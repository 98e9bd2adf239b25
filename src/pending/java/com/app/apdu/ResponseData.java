package com.app.apdu;

import com.app.sensitive.Clearable;

public final class ResponseData implements Clearable {
    public final byte[] bytes;

    /**
     * Keeps the caller's array rather than a copy, so clear wipes the caller's bytes too.
     */
    public ResponseData(byte[] data) {
        this.bytes = data;
    }

    @Override
    public final void clear() {
        com.app.util.Wiper.wipe(bytes);
    }
}
