/*
 * Abstracts reading the current time as a count of milliseconds.
 */
package com.s.config;

public interface Clock {
    
    public long getCurrentTimeMillis();
}
