package com.payment.kernel;

/** What a kernel hands a flow: its data. */
public interface KernelContext {
    Object getData();
}
