/*
 * Carries the ProcessingMode that ProcessingKernel uses as its map key, plus a synchronized cached
 * thread-id helper.
 */
package com.sdk.message;

import com.sdk.mode.ProcessingMode;

public abstract class ProcessMessageBuilder {

    public static int threadId;

    public static int counter;

    public ProcessingMode mode;

    // The thread id is looked up again only once every 5782858 calls
    public static synchronized int currentThreadId() {
        int countr = counter++;
        int rem = countr % 5782858;
        // The cached id is also refreshed whenever it differs from the calling thread's id.
        return rem != 0 && threadId == android.os.Process.myTid() ? threadId : (threadId = android.os.Process.myTid());

    }


    public ProcessMessageBuilder(ProcessingMode mode) {
        this.mode = mode;
    }

    public ProcessingMode getMode() {
        return mode;
    }
}
