/*
 * Checks how the session's paymentFlow builds outcome sets and how they relate to the session
 * stores. Each flow call returns a TlvSet that holds the outcome parameter set DF8129 and the data
 * record FF8106. The start outcome is the same record instance that the primary store then holds.
 * release empties the emv, reader and primary stores.
 */
package com.s.gt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.outcome.L2Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    @Test
    public void startOutcomesAreMergedIntoTheSessionStore() {
        TransactionSession session = new TransactionSession();
        // Before clear, the flow throws NullPointerException, so clear has to run before any flow
        // call.
        assertThrows(NullPointerException.class, () -> session.paymentFlow.startTransaction());
        session.clear();
        TlvSet start = session.paymentFlow.startTransaction();
        assertEquals("40F0F0F000F0FF00", start.get(0xDF8129).value().toHex());
        assertEquals("DF8115060000020000FF", start.get(0xFF8106).value().toHex());
        // assertSame shows that the store holds the very record that was returned, not an equal
        // copy.
        assertSame(start.get(0xDF8129), session.primaryStore().getTag(0xDF8129));

        TlvSet next = session.paymentFlow.startSelectApplication(L2Error.CARD_DATA_ERROR);
        // Compared with the start outcome, both the outcome parameters and the error indication
        // change once CARD_DATA_ERROR is passed.
        assertEquals("5020F0F000F0FF00", next.get(0xDF8129).value().toHex());
        assertEquals("DF8115060006020000FF", next.get(0xFF8106).value().toHex());
    }

    @Test
    public void errorOutcomeCopiesCardTagsAndStatusWord() {
        TransactionSession session = new TransactionSession();
        session.clear();
        session.emvStore().put(ComponentFactory.create(0x9F36, new byte[] {0x00, 0x05}));
        TlvSet error = session.paymentFlow.startWithBillingAndCode(L2Error.CARD_DATA_MISSING, (short) 0x6A82);
        // The status word 0x6A82 appears inside the error indication, and the 9F36 record from the
        // emv store is appended after it in the data record.
        assertEquals("DF8115060001006A821C" + "9F36020005", error.get(0xFF8106).value().toHex());
        // The error outcome also carries DF8116, which the next select-application outcome no
        // longer has.
        assertEquals("1C00", error.get(0xDF8116).value().toHex().substring(0, 4));

        TlvSet next = session.paymentFlow.startSelectApplication(L2Error.CARD_DATA_ERROR);
        assertNull(next.get(0xDF8116));
        assertEquals("5020F0F000F0FF00", next.get(0xDF8129).value().toHex());
    }

    @Test
    public void releaseClearsEveryStore() {
        TransactionSession session = new TransactionSession();
        session.clear();
        // The same tag goes into all three stores, so the checks after release cover each one.
        for (TagStore store : new TagStore[] {session.emvStore(), session.readerStore(), session.primaryStore()}) {
            store.put(ComponentFactory.create(0x9F37, new byte[] {1, 2, 3, 4}));
        }
        session.release();
        assertNull(session.emvStore().getTag(0x9F37));
        assertNull(session.readerStore().getTag(0x9F37));
        assertNull(session.primaryStore().getTag(0x9F37));
    }
}
