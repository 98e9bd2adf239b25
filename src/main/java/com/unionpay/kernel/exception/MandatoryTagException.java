/*
 * KernelException subtype with no state of its own; its code goes straight to KernelException.
 */
package com.unionpay.kernel.exception;

import com.unionpay.kernel.common.ErrorCode;

public class MandatoryTagException extends KernelException {
    public MandatoryTagException(ErrorCode errorCode) {
        super(errorCode);
    }
}
