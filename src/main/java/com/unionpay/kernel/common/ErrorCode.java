/*
 * Error codes a KernelException carries; the code's name becomes its message.
 */
package com.unionpay.kernel.common;

public enum ErrorCode {
    PARSE_RESPONSE_ERROR,
    PARSE_UNSUPPORTED_TAG,
    MANDATORY_TAG_MISSING,
    INPUT_NUMERIC_FORMAT_ERROR
}
