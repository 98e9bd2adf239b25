package com.s.kernel;

/** Makes the messages of one platform's kernel; registered in Kernel.FACTORIES. */
public interface KernelFactory {
}
