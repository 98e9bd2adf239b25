/*
 * Start, stop and reset control, with elapsed time reported in milliseconds.
 */
package com.sdk.timing;

public interface ExecutionTimer {

    long getElapsedMillis();

    void reset();

    void stop();

    void start();
}
