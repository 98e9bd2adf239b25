package com.sdk.outcome;

/** Why a card response step ended without success. */
public enum OutcomeReason {
    STATUS_BYTES, PARSING_ERROR, CARD_DATA_ERROR
}
