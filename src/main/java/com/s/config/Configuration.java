package com.s.config;

/**
 * The configuration a card read runs under.
 */
public interface Configuration {
}
