package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.UiStatus;

/**
 * Phone Message Table (DF8131): entries of eight bytes, a three-byte mask and value matched against the POS Cardholder Interaction Information, then the message id and status.
 */
public final class KernelFactory extends EmvTag {
    public KernelFactory(byte[] data) {
        super(14647601, data);
    }

    /** The message of the first entry the information matches, or null. */
    public UiStatus lookup(byte[] information) {
        for (int entry = 0; entry + 8 <= data.length; entry += 8) {
            boolean match = true;
            for (int i = 0; i < 3; i++) {
                match &= (information[i] & data[entry + i]) == data[entry + 3 + i];
            }
            if (match) {
                return UiStatus.fromCode(data[entry + 6]);
            }
        }
        return null;
    }
}
