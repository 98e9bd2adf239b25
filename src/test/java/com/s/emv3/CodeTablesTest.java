/*
 * Checks the fromCode lookups of the kernel code tables, each of which maps one outcome byte to an
 * enum constant.
 */
package com.s.emv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CodeTablesTest {
    @Test
    public void outcomeBytesReadAsTheirCodes() {
        // An outcome as the kernel gives it: online request, online PIN, service B, no error.
        byte[] outcome = {0x30, 0x20, 0x10, 0x00, 0x1B, 0x02};

        assertEquals(TransactionResult.ONLINE_REQUEST, TransactionResult.fromCode(outcome[0]));
        assertEquals(Cvm.ONLINE_PIN, Cvm.fromCode(outcome[1]));
        assertEquals(ServiceType.B, ServiceType.fromCode(outcome[2]));
        assertEquals(KernelError.OK, KernelError.fromCode(outcome[3]));
        assertEquals(UiStatus.AUTHORISING_WAIT, UiStatus.fromCode(outcome[4]));
        // The same byte, 0x02, is read by two tables: once as a transmission status and once as a
        // terminal status.
        assertEquals(TransmissionStatus.TRANSMISSION_ERROR, TransmissionStatus.fromCode(outcome[5]));
        assertEquals(TerminalStatus.STOP, TerminalStatus.fromCode(outcome[5]));
    }

    @Test
    public void unknownCodesGiveNaOrNull() {
        // TransactionResult and Cvm fall back to NA on an unknown byte, while KernelError returns
        // null, so callers of KernelError must handle null.
        assertEquals(TransactionResult.NA, TransactionResult.fromCode((byte) 0x11));
        assertEquals(Cvm.NA, Cvm.fromCode((byte) 0xF0));
        assertNull(KernelError.fromCode((byte) 0x11));
    }
}
