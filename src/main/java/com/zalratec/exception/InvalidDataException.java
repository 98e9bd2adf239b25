/*
 * Unchecked error for card data that fails recovery; it can wrap a CryptoException.
 */
package com.zalratec.exception;

public class InvalidDataException extends RuntimeException {
    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(Exception cause) {
        super(cause);
    }
}
