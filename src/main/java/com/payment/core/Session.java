package com.payment.core;

/** A payment session. */
public interface Session {
}
