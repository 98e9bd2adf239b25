package com.s.config;

/** The contactless payment provider. */
public interface ContactlessPaymentProvider {
}
