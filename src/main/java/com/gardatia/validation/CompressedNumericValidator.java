/*
 * Rejects a tag unless its value's text is all digits and its length fits the length rule.
 */
package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

public class CompressedNumericValidator extends BaseValidator {
    public CompressedNumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        String digits = tag.getValue().asString().replaceAll("", "");
        // Empty text passes the digit test, so an empty value is accepted only if the length rule
        // allows zero.
        if (!digits.chars().allMatch(c -> Character.isDigit(c)) || !this.matcher.matches(digits.length())) {
            throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should strictly contain only compressed numeric characters");
        }
    }
}
