package com.s.listener;

/** Listens to the step that reads the card. */
public interface CardReadListener extends ReaderListener {
}
