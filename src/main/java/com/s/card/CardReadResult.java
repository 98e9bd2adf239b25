package com.s.card;

/**
 * The result of reading a card.
 */
public interface CardReadResult {
}
