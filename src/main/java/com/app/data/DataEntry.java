package com.app.data;

/**
 * Pairs a byte array with an int count; how the two relate is left to implementations.
 */
public interface DataEntry {
    /**
     * Returns the data bytes.
     */
    byte[] data();

    /**
     * Returns the count.
     */
    int count();
}
