/*
 * Accumulates elapsed time across start/stop pairs using System.nanoTime and reports it in whole
 * milliseconds.
 */
package com.sdk.timing;

public final class SystemExecutionTimer implements ExecutionTimer {

    private final int divisor = 1_000_000;
    private long startNanos;
    private long accumulatedNanos;

    @Override
    public final long getElapsedMillis() {
        // Integer division truncates, so 2,999,999 ns reads as 2 ms; an interval still running is
        // not counted.
        return this.accumulatedNanos / this.divisor;
    }

    @Override
    public final void reset() {
        this.accumulatedNanos = 0L;
        this.startNanos = 0L;
    }

    @Override
    public final void start() {
        this.startNanos = System.nanoTime();
    }

    @Override
    public final void stop() {
        // A zero start means the timer is not running, so calling stop without start does nothing.
        if (this.startNanos > 0L) {
            this.accumulatedNanos += System.nanoTime() - this.startNanos;
            this.startNanos = 0L;
        }

    }
}
