/*
 * Declares a resettable supplier of job handles keyed by a long.
 */
package com.s.do_;

public interface JobSupplier {
    <R> JobHandle<R> getJob(long registryKey);

    void reset();
}
