package com.s.kernel;

/**
 * A platform's kernel factory, registered in Kernel.FACTORIES.
 */
public interface KernelFactory {
}
