package com.s.dt;

/**
 * Interface used to represent a validator for a specific object  type
 * @param <DataToValidate> the object type of the data to validate
 */
public interface Validator<DataToValidate> {

    /**
     * Returns boolean result of the validation
     *
     * @param data passed object to be validated
     * @return boolean result of the validation
     */
    boolean validate(DataToValidate data);

}
