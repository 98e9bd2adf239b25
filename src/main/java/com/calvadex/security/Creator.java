/*
 * Declares a single factory method that yields a Security object.
 */
package com.calvadex.security;

public interface Creator {
    
    public Security create();
}
