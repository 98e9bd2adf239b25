/*
 * Checks that the timer adds up each start-to-stop span, ignores a stop when nothing is running,
 * and returns to zero on reset.
 */
package com.sdk.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemExecutionTimerTest {

    @Test
    public void addsUpStartStopPairsAndIgnoresStrayStop() throws InterruptedException {
        SystemExecutionTimer timer = new SystemExecutionTimer();
        timer.stop();
        assertEquals(0, timer.getElapsedMillis());
        timer.start();
        Thread.sleep(20);
        timer.stop();
        timer.stop();
        long first = timer.getElapsedMillis();
        assertTrue(first >= 20);
        timer.start();
        Thread.sleep(20);
        timer.stop();
        // The second span of at least 20 ms adds onto the first, so the total grows instead of
        // starting over.
        assertTrue(timer.getElapsedMillis() >= first + 20);
        timer.reset();
        assertEquals(0, timer.getElapsedMillis());
    }
}
