package com.s.errors;

/** A transaction service could not take the app's request. */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
