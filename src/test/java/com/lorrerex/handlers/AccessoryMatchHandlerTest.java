/*
 * Exercises AccessoryMatchHandler with a TransactionData holding a 9C transaction type, one
 * accessory entry with the same 9C value, and any candidates given. The handler is built with a
 * next handler that records each transaction it receives. The tests can therefore see both the
 * matches list and whether control moved on. Robolectric supplies the Android Application the code
 * runs under.
 */
package com.lorrerex.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.lorrerex.tlv.CandidateRecord;
import com.lorrerex.transaction.TransactionData;
import com.s.bytes.ByteString;
import com.s.ha.TransactionHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessoryMatchHandlerTest {

    private final List<TransactionHost> passedOn = new ArrayList<>();
    /**
     * The next handler ignores message and machine and keeps only the transaction, so the size of
     * passedOn counts hand-offs.
     */
    private final AccessoryMatchHandler handler = new AccessoryMatchHandler((message, transaction, machine) -> passedOn.add(transaction));

    private TransactionData transaction(CandidateRecord... candidates) {
        TransactionData data = new TransactionData();
        // The transaction type and the single accessory entry both carry tag 0x9C with value 00.
        data.transactionType = ComponentFactory.create(0x9C, new byte[] {0x00}, null);
        TlvSet entry = new TlvSet();
        entry.put(0x9C, new byte[] {0x00});
        data.accessories.add(entry);
        data.candidates.addAll(List.of(candidates));
        return data;
    }

    @Test
    public void withNoCandidateNothingMatchesAndTheNextHandlerRuns() {
        TransactionData data = transaction();
        handler.handle(null, data, null);
        assertTrue(data.matches.isEmpty());
        // With no candidates, the handler still passes the very same TransactionData object on.
        assertSame(data, passedOn.get(0));
    }

    @Test
    public void matchingACandidateIsBlockedByHiddenData() {
        TransactionData data = transaction(new CandidateRecord(ByteString.of(new byte[] {(byte) 0xA0, 0, 0, 1, 0x52}), ByteString.of(new byte[0])));
        // The match reads its Kernel ID literal through the decoder first; its tables are empty.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> handler.handle(null, data, null));
        // No hand-off happened, so the next handler is never reached once matching throws.
        assertEquals(0, passedOn.size());
    }
}
