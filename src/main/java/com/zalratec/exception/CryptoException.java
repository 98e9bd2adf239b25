/*
 * Checked error of the RSA operation, for example data not below the modulus.
 */
package com.zalratec.exception;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
