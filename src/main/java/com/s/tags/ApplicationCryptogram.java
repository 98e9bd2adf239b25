/*
 * Wraps raw bytes as Application Cryptogram tag 9F26; 40742 is 0x9F26.
 */
package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Application Cryptogram (9F26).
 */
public final class ApplicationCryptogram extends EmvTag {
    public ApplicationCryptogram(byte[] data) {
        super(40742, data);
    }
}
