/*
 * KernelException subtype adding no state, so callers can catch it apart by type.
 */
package com.unionpay.kernel.exception;

import com.unionpay.kernel.common.ErrorCode;

public class NumericFormatException extends KernelException {
    public NumericFormatException(ErrorCode errorCode) {
        super(errorCode);
    }
}
