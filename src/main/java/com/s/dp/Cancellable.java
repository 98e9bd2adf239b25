/*
 * Declares one cancel operation for work that can be stopped.
 */
package com.s.dp;

public interface Cancellable {
    void cancel();
}
