package com.sdk.card;

/** The channel to the card in the field: one command APDU in, its response APDU out. */
public interface CardChannel {

    byte[] transceive(byte[] command);
}
