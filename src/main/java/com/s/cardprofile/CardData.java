package com.s.cardprofile;

/** The card's CVM flags as the card profile gives them. */
public interface CardData {
    boolean hasSecondFlag();

    boolean isCvmFallbackToNoCvmAllowed();
}
