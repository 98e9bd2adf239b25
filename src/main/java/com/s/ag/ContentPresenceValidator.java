/*
 * Passes a Tlv when its content is non-null; any argument that is not a Tlv raises
 * ClassCastException.
 */
package com.s.ag;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dt.Validator;

public final class ContentPresenceValidator implements Validator {
    public ContentPresenceValidator() {
    }

    @Override
    public final boolean validate(Object obj) {
        return ((Tlv) obj).getContent() != null;
    }
}
