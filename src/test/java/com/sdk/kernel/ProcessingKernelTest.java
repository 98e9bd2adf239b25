/*
 * Checks that building a ProcessingKernel makes its ProcessMessageBuilder reachable by processing
 * mode through the static getProcessMessageBuilder. It also checks that a mode with no kernel
 * throws a SecurityException with a fixed message. The nested Kernel supplies a builder and
 * exposes the protected static lookup as builderFor.
 */
package com.sdk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.sdk.engine.Configuration;
import com.sdk.message.ProcessMessageBuilder;
import com.sdk.mode.ProcessingMode;
import com.sdk.service.ServiceSource;

import java.util.Collections;

import org.junit.Test;

public class ProcessingKernelTest {

    static final class Kernel extends ProcessingKernel {
        Kernel(ProcessingMode mode, SessionBase session) {
            super(null, mode, session, Collections.singletonList(mode), new Configuration());
        }

        @Override
        protected ProcessMessageBuilder createProcessMessageBuilder() {
            // The builder is given the kernel's identifier, and the test expects that identifier
            // to come back as the builder's mode.
            return new ProcessMessageBuilder(getIdentifier()) { };
        }

        static ProcessMessageBuilder builderFor(ProcessingMode mode) {
            return getProcessMessageBuilder(mode);
        }
    }

    @Test
    public void kernelRegistersItsBuilderByModeAndUnknownModeThrows() {
        ServiceSource source = new ServiceSource() { };
        SessionBase session = new SessionBase(source) { };
        ProcessingMode mode = new ProcessingMode() { };
        new Kernel(mode, session);
        // A second kernel on the same mode is built so the lookup can be compared against the
        // latest kernel's identifier.
        Kernel latest = new Kernel(mode, session);
        assertSame(mode, Kernel.builderFor(mode).getMode());
        assertEquals(latest.getIdentifier(), Kernel.builderFor(mode).getMode());
        // A fresh anonymous mode has no kernel, so the lookup must fail instead of returning null.
        SecurityException e = assertThrows(SecurityException.class, () -> Kernel.builderFor(new ProcessingMode() { }));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", e.getMessage());
    }
}
