/*
 * Checked exception that carries an ErrorCode and uses the code's name as its message.
 */
package com.unionpay.kernel.exception;

import com.unionpay.kernel.common.ErrorCode;

public class KernelException extends Exception {
    private final ErrorCode errorCode;

    public KernelException(ErrorCode errorCode) {
        // A null code fails here with a NullPointerException.
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
