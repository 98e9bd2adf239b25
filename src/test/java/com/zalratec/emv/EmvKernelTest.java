/*
 * Checks that an EMV kernel built from a session given null, a source of default-type modules and
 * default configurations builds a KernelStateMachine. It also checks that getOutput returns one
 * and the same object on repeated calls.
 */
package com.zalratec.emv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalratec.config.TerminalConfig;
import com.zalratec.config.TransactionConfig;
import com.zalratec.module.Module;
import com.zalratec.module.ModuleType;
import com.zalratec.service.ServiceSource;
import com.zalratec.session.Session;
import com.zalratec.state.KernelStateMachine;

import org.junit.Test;

public class EmvKernelTest {
    @Test
    public void buildsItsStateMachineAndGivesTheContextOutput() {
        // Each module call makes a new default-type Module, and settings is a plain string.
        ServiceSource source = new ServiceSource() {
            public Object getSettings() { return "settings"; }
            public Module primaryModule() { return new Module(ModuleType.defaultType()); }
            public Module secondaryModule() { return new Module(ModuleType.defaultType()); }
            public Module auxiliaryModule() { return new Module(ModuleType.defaultType()); }
        };
        EmvKernel kernel = new EmvKernel(new Session(null), source, new TerminalConfig(), new TransactionConfig(), null);
        assertTrue(kernel.buildStateMachine() instanceof KernelStateMachine);
        assertNotNull(kernel.getOutput());
        // getOutput gives the same object each time, not a new one per call.
        assertSame(kernel.getOutput(), kernel.getOutput());
    }
}
