package com.zalratec.errors;

/** Why a card response ended the entry point's flow. */
public enum FailureReason {
    PARSING_ERROR,
    STATUS_BYTES
}
