package com.s.validation;

import com.s.dt.Validator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** A check of one TLV by a validator, named for the step that makes it. */
public final class TlvCheck {
    private final Validator validator;
    private final String name;

    public TlvCheck(Validator validator, String name) {
        this.validator = validator;
        this.name = name;
    }

    /** Whether the validator accepts tlv. */
    public boolean accepts(Tlv tlv) {
        return validator.validate(tlv);
    }
}
