package com.sdk.logging;

/**
 * Logging abstraction
 *
 */
public interface Logger {
    /**
     * Enables/disables the logger
     */
    void setEnabled(boolean enabled);
}
