/*
 * Marks a contactless transaction as finished and keeps a static random value that callers share
 * and that is only redrawn now and then.
 */
package com.s.fs;

import com.zalratec.flow.TransactionStep;
import com.s.gy.Machine;
import com.zalratec.message.ProcessingMessage;
import com.s.ha.TransactionHost;
import com.zalratec.transaction.ContactlessTransaction;

import java.util.Random;

public final class FinishStep implements TransactionStep {
    public static int callCount = 0;
    /**
     * Starts at 0, but the first call sees callCount 0 and replaces it before returning.
     */
    public static int randomValue = 0;

    @Override
    public final void execute(ProcessingMessage message, TransactionHost host, Machine machine) {
        ((ContactlessTransaction) host).finished = true;
    }

    // Draws a new random value on the first call and then once every 9259035 calls.
    public static int currentRandom() {
        int count = callCount;
        callCount = count + 1;
        // After callCount passes Integer.MAX_VALUE it turns negative, and the test still matches
        // negative multiples of 9259035.
        if (count % 9259035 == 0) {
            randomValue = new Random().nextInt();
        }
        return randomValue;
    }
}
