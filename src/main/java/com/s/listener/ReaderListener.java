package com.s.listener;

/** Listens to a reader step. */
public interface ReaderListener {
}
