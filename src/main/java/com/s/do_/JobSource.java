/*
 * Declares a source of job handles looked up by a long key, plus a reset call. DefaultImpls.getJob
 * puts in the default key before delegating.
 */
package com.s.do_;

/**
 * Provides job handles for a key.
 */
public interface JobSource {
    <R> JobHandle<R> getJob(long registryKey);

    void reset();

    public final class DefaultImpls {
        public static JobHandle getJob(JobSource instance, long registryKey, int mask, Object defaultImpl) {
            if (defaultImpl != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
            } else {
                // Mask bit 1 marks the key as omitted, so the lookup uses key 0.
                if ((mask & 1) != 0) {
                    registryKey = 0L;
                }

                return instance.getJob(registryKey);
            }
        }
    }
}
