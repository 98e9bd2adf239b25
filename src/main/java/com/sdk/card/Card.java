package com.sdk.card;

/** The card of a session. */
public interface Card {

    CardChannel channel();
}
