package com.s.transaction;

/** Why a rule stopped or failed a transaction. */
public enum RuleCodes {
    DUPLICATE_DATA,
    TLV_CHECK_FAILED,
    INVALID_TAG_LENGTH,
    NO_CANDIDATES,
    CDCVM_FALLBACK,
    TIMEOUT,
    DATA_STORAGE_FAILED,
    DATA_CHECK_FAILED
}
