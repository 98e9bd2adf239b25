/*
 * KernelException subtype adding nothing; its error code passes through unchanged.
 */
package com.unionpay.kernel.exception;

import com.unionpay.kernel.common.ErrorCode;

public class TlvStateException extends KernelException {
    public TlvStateException(ErrorCode errorCode) {
        super(errorCode);
    }
}
