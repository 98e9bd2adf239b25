/*
 * Checks that one configured tag is present, throwing IllegalArgumentException with the configured
 * message when it is absent.
 */
package com.s.validation;

import com.gardatia.tags.TlvSet;

public final class RequiredTagValidator implements TagValidator {
    private int tag;
    private String message;

    public RequiredTagValidator(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void validate(TlvSet tlvSet) {
        if (!tlvSet.hasTag(tag)) {
            throw new IllegalArgumentException(message);
        }
    }
}
