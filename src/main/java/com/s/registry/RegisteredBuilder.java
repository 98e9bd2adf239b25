package com.s.registry;

/**
 * A builder registered in BuilderRegistry.
 */
public interface RegisteredBuilder {
}
