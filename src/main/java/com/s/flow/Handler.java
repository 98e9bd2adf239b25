package com.s.flow;

/** A step as a chain builder takes it; every com.s.transaction.Step is one. */
public interface Handler {
}
