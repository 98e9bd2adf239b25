package com.s.tags;

import com.gardatia.tags.TlvRecord;

/**
 * Application Cryptogram (9F26).
 */
public final class ApplicationCryptogram extends TlvRecord {
    public ApplicationCryptogram(byte[] data) {
        super(40742, data);
    }
}
