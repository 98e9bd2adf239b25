package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * The interface a TRY_ANOTHER_INTERFACE outcome points the cardholder to.
 */
public enum AlternateInterface {
    CONTACT_CHIP_OR_MAG_STRIPE
}
