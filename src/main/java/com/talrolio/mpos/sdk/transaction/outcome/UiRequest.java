package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * A request to show a message to the cardholder.
 */
public class UiRequest {
}
