package com.s.gz;

/**
 * Exception thrown while building APDUs.
 */
final public class ApduException extends RuntimeException {
    public ApduException(String reason) {
        super(reason);
    }

    public ApduException(Throwable cause) {
        super(cause);
    }
}
