/*
 * Declares one operation, release, for objects that can be released.
 */
package com.s.util;

public interface Releasable {
    void release();
}
