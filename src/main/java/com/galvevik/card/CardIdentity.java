package com.galvevik.card;

/** The card's identity as the transaction learned it. */
public class CardIdentity {
    public byte[] cardId;

    public CardIdentity(byte[] cardId) {
        this.cardId = cardId;
    }

    public byte[] toByteArray() {
        return cardId;
    }
}
