package com.stripe.hardware.dcc;

/** Which later charges the cardholder is told about. */
public enum DisclosureMode {
    SETUP_FUTURE_USAGE,
    INCREMENTAL,
    EXTENDED,
    INCREMENTAL_AND_EXTENDED,
    SETUP_AND_INCREMENTAL_AND_EXTENDED,
    NONE
}
