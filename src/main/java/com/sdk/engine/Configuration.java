package com.sdk.engine;

/**
 * Engine configuration, holding the registry that kernels add their handlers to.
 */
public class Configuration {
    private final HandlerRegistry registry = new HandlerRegistry();

    public HandlerRegistry getRegistry() {
        return registry;
    }
}
