package com.s.config;

/** The payment provider configuration directives. */
public interface ProviderConfig {
}
