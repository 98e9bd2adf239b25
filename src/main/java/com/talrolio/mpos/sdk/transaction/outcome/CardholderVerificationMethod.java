package com.talrolio.mpos.sdk.transaction.outcome;

public enum CardholderVerificationMethod {
    SIGNATURE
}
