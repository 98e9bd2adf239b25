package com.sdk.outcome;

/** A card response record handed to a response processor. */
public interface ResponseRecord {
}
