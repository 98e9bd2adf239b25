package com.s.util;

/**
 * Something that gives back what it holds when released.
 */
public interface Releasable {
    void release();
}
