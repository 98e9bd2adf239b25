/*
 * Groups validators so one call runs every child against the same tag.
 */
package com.gardatia.validation;

import com.gardatia.tags.EmvTag;

import java.util.ArrayList;
import java.util.List;

public class CompositeValidator implements Validator {
    private final List<Validator> children = new ArrayList<>();

    /**
     * Returns this so additions can be chained.
     */
    public CompositeValidator add(Validator validator) {
        this.children.add(validator);
        return this;
    }

    @Override
    public void validate(EmvTag tag) {
        // Runs children in insertion order; the first exception stops the rest.
        this.children.forEach(validator -> validator.validate(tag));
    }
}
