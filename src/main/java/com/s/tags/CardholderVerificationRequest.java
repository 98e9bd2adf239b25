package com.s.tags;

import com.gardatia.tags.EmvTag;

/** Static data authentication tag list (9F4A). */
public final class CardholderVerificationRequest extends EmvTag {
    public CardholderVerificationRequest(byte[] value) {
        super(0x9F4A, value, null);
    }
}
