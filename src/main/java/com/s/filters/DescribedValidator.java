package com.s.filters;

import com.s.dt.Validator;

/**
 * A validator with the description of the check it serves; without a validator every value passes.
 */
public final class DescribedValidator implements Validator<Object> {
    private final Validator validator;
    private final String description;

    public DescribedValidator(Validator validator, String description) {
        this.validator = validator;
        this.description = description;
    }

    @Override
    public boolean validate(Object data) {
        return validator == null || validator.validate(data);
    }

    @Override
    public String toString() {
        return description;
    }
}
