package com.sdk.validation;

import java.util.ArrayList;
import java.util.List;

/** Runs its checks in the order added and stops at the first one that answers FALSE. */
public class ValidationChain {
    private final List<Validator<Boolean>> checks = new ArrayList<>();

    public ValidationChain add(Validator<Boolean> check) {
        checks.add(check);
        return this;
    }

    public Boolean validate() {
        for (Validator<Boolean> check : checks) {
            if (Boolean.FALSE.equals(check.validate())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
