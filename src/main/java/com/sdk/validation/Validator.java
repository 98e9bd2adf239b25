package com.sdk.validation;

/** One check that gives its result when asked. */
public interface Validator<T> {
    T validate();
}
