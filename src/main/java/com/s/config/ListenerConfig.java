package com.s.config;

/** The configuration directives of the transaction listener. */
public interface ListenerConfig {
}
