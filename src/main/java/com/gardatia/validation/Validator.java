/*
 * Checks one tag and signals rejection by throwing.
 */
package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

public interface Validator {
    void validate(EmvTag tag);
}
