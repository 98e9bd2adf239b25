/*
 * Rejects a tag unless its text is all digits with a length fitting the rule, after first dropping
 * a leading zero for odd fixed lengths.
 */
package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

public class NumericValidator extends BaseValidator {
    public NumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        // With "n3" (min = max = 3), "0123" becomes "123" and passes; with "n4", nothing is
        // stripped.
        String str = tag.getValue().asString();
        // An odd fixed length may carry one leading padding zero.
        if (this.maxLength % 2 != 0 && this.minLength == this.maxLength && str.startsWith("0")) {
            str = str.substring(1);
        }
        if (str == null || !str.chars().allMatch(c -> Character.isDigit(c)) || !this.matcher.matches(str.length())) {
            throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should strictly contain only numeric characters");
        }
    }
}
