package com.app.countable;

/**
 * A single-method contract that reports a count as an int.
 */
public interface Countable {
    /**
     * Returns the count.
     */
    int count();
}
