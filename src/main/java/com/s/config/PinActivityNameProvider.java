/*
 * Supplies a PIN activity name as a plain string to its callers.
 */
package com.s.config;

public interface PinActivityNameProvider {
    
    public String getPinActivityName();
}
