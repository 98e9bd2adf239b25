/*
 * Runs the write data storage step against a card that keeps written records in a map, with a host
 * template holding two data stores. When the terminal's feature descriptor and version match the
 * template, each store is sent to the card as a command. The test then expects the data storage
 * counter to equal the number of accepted writes, the compliance flag to be set and the flow to
 * proceed. A descriptor that differs writes nothing, and a rejected command stops the remaining
 * writes, yet the flow still proceeds in both cases.
 */
package com.lorlatec.datastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.dx.DataStorageTemplate;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionProcessor;
import com.sdk.card.StandInCard;
import com.shared.feature.CardFeatureDescriptor;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class WriteDataStorageStepTest {
    /**
     * The card writes into this one map on every write call, and the map is not cleared between
     * the two calls in a test.
     */
    private final Map<Integer, byte[]> records = new HashMap<>();
    private final ProcessingData processingData = new ProcessingData(Collections.emptyList(), Collections.emptyList());
    private boolean proceeded;

    /**
     * The host's template BF55 for the card with feature descriptor 0102 and version 01: two data
     * stores, each an UPDATE RECORD of SFI 3 (the second command's instruction is ins).
     */
    private void write(byte[] terminalDescriptor, int ins) {
        processingData.writeTemplate = new DataStorageTemplate(new byte[]{(byte) 0xBF, 0x55, 25,
                (byte) 0xDF, 0x53, 2, 1, 2,
                (byte) 0xDF, 0x54, 1, 1,
                (byte) 0xDF, 0x52, 6, 0x00, (byte) 0xDC, 1, 0x1C, 1, (byte) 0xAA,
                (byte) 0xDF, 0x52, 6, 0x00, (byte) ins, 2, 0x1C, 1, (byte) 0xBB});
        processingData.featureVersion = new Tlv("DF54", new byte[]{1});
        processingData.featureDescriptor = new CardFeatureDescriptor(terminalDescriptor);
        StandInCard card = new StandInCard(new byte[2], new byte[0], records);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new WriteDataStorageStep());
        flow.lift((subscriber, value) -> proceeded = true);
        // Runnable::run executes each task inline, so all writes finish before write returns and
        // the assertions can read records.
        flow.begin(new TransactionProcessor(null, processingData, new CardReader(card::transceive), Runnable::run));
    }

    @Test
    public void sendsEachDataStoreToTheCard() {
        write(new byte[]{1, 2}, 0xDC);

        // The card files each record under 3 << 8 | record number, which here is 769 and 770.
        assertArrayEquals(new byte[]{(byte) 0xAA}, records.get(3 << 8 | 1));
        assertArrayEquals(new byte[]{(byte) 0xBB}, records.get(3 << 8 | 2));
        assertEquals(2, processingData.dataStorageCounter().counter.value());
        assertTrue(processingData.compliance);
        assertTrue(proceeded);
    }

    @Test
    public void anotherCardFeatureWritesNothingAndARejectedCommandStopsTheWrites() {
        write(new byte[]{1, 3}, 0xDC);
        // Descriptor 0103 differs from the template's 0102, so nothing is written, yet the flow
        // still proceeds.
        assertTrue(records.isEmpty());
        assertTrue(proceeded);

        proceeded = false;
        // With EE as the second command's instruction, that command is rejected, so only the first
        // record lands and the counter stops at one.
        write(new byte[]{1, 2}, 0xEE);
        assertEquals(1, records.size());
        assertEquals(1, processingData.dataStorageCounter().counter.value());
        assertTrue(proceeded);
    }
}
