/*
 * KernelException subtype that TlvReader throws, with PARSE_RESPONSE_ERROR, for an overlong entry.
 */
package com.unionpay.kernel.exception;

import com.unionpay.kernel.common.ErrorCode;

public class TlvFormatException extends KernelException {
    public TlvFormatException(ErrorCode errorCode) {
        super(errorCode);
    }
}
