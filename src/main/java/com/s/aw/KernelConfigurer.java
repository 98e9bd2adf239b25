/*
 * Contract for anything that sets up a KernelSession before it runs.
 */
package com.s.aw;

import com.s.session.KernelSession;

public interface KernelConfigurer {
    void configure(KernelSession session);
}
