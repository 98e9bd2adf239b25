package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * How a kernel run ends.
 */
public enum OutcomeType {
    APPROVED, DECLINED, ONLINE_REQUEST, TRY_AGAIN, TRY_ANOTHER_INTERFACE, SELECT_NEXT, END_APPLICATION
}
