/*
 * Rejects a tag whose raw byte count fails the length rule, reporting the expected bounds and the
 * actual length.
 */
package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

public class LengthValidator extends BaseValidator {
    public LengthValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        // Counts bytes, not decoded characters as the character validators do.
        if (!this.matcher.matches(tag.getValue().length())) {
            throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Expected length of the data must be between " + this.minLength + " and " + this.maxLength + " but received Length = " + tag.getValue().length());
        }
    }
}
