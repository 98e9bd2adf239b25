/*
 * Passes a Tlv whose length is positive and a multiple of 4; for example, 8 passes while 0 and 6
 * fail.
 */
package com.s.ag;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dt.Validator;

public final class LengthMultipleValidator implements Validator {
    private final int alignment = 4;

    @Override
    public final boolean validate(Object obj) {
        int tlvLength = ((Tlv) obj).getLength();
        return tlvLength > 0 && tlvLength % alignment == 0;
    }
}
