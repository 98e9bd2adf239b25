package com.sdk.card;

/** Handles card responses for a response processor. */
public interface CardResponseHandler {
}
