/*
 * Contract for checks on a TlvSet; the implementations shown signal failure by throwing
 * IllegalArgumentException.
 */
package com.s.validation;

import com.gardatia.tags.TlvSet;

public interface TagValidator {
    void validate(TlvSet tlvSet);
}
