/*
 * Checks that TagUpdater copies values from a stored PDOL update into tags the registry already
 * holds and then routes the transaction to next. It also checks that DataStep.Helpers.reset clears
 * a halted context. The first test runs the updater through a DefaultFlow subscription and then
 * reads the registry and the recorded route.
 */
package com.sdk.dataupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.l.DefaultFlow;
import com.sdk.tags.TagEntry;
import com.sdk.tags.TagRegistry;
import com.sdk.transaction.RecordingTransaction;
import com.sdk.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

import java.util.Arrays;

import org.junit.Test;

public class TagUpdaterTest {

    @Test
    public void writesStoredPdolValuesIntoKnownTagsOnlyAndProceeds() {
        TagRegistry registry = new TagRegistry(Arrays.asList(new TagEntry("9F02", new byte[6]), new TagEntry("9F37", null)));
        TransactionContext context = new TransactionContext(registry, null, null, null);
        // Tag 9F02 appears twice, lowercase first, and the test expects the later value 0x0200 to
        // win. 5F2A is not in the registry, so it is dropped rather than added.
        context.storage = new DataStorage(new PdolUpdate(Arrays.asList(
                new Tlv("9f02", new byte[]{0, 0, 0, 0, 1, 0}), new Tlv("5F2A", new byte[]{0x09, 0x78}),
                new Tlv("9F02", new byte[]{0, 0, 0, 0, 2, 0}))));
        RecordingTransaction<Object> transaction = new RecordingTransaction<>(context, null);
        new TagUpdater().subscribe(new DefaultFlow<>(), transaction);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 2, 0}, registry.findByTag("9F02").content);
        assertNull(registry.findByTag("5F2A"));
        assertEquals("next", transaction.route);

        // Run directly on a context whose storage was never assigned, the updater must still end
        // on the next route.
        RecordingTransaction<Object> empty = new RecordingTransaction<>(new TransactionContext(registry, null, null, null), null);
        new TagUpdater().run(empty);
        assertEquals("next", empty.route);
    }

    @Test
    public void resetClearsHaltAndProcessesAgain() {
        TransactionContext context = new TransactionContext(null, null, null, null);
        context.halted = true;
        RecordingTransaction<Object> transaction = new RecordingTransaction<>(context, null);
        // Reset must clear halted and count exactly one processing call on the transaction.
        DataStep.Helpers.reset(transaction);
        assertEquals(false, context.halted);
        assertEquals(1, transaction.processed);
    }
}
