package com.s.payload;

import com.s.kernel.Kernel;

/**
 * A message's payload naming the kernel to run.
 */
public final class KernelPayload implements Payload {
    public final Kernel kernel;

    public KernelPayload(Kernel kernel) {
        this.kernel = kernel;
    }
}
