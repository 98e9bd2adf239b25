package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

public class LengthValidator extends BaseValidator {
    public LengthValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        int i = this.minLength;
        int i2 = this.maxLength;
        if (!this.matcher.matches(tag.getValue().length())) {
            throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Expected length of the data must be between " + i + " and " + i2 + " but received Length = " + tag.getValue().length());
        }
    }
}
