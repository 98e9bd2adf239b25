/*
 * Runs DirectoryReader and then ContainerReader against a card answering through a CardReader. The
 * card returns the directory as data object DF51, and the context supports only container
 * 01020304. The executor runs each task on the calling thread, so the flow has finished when read
 * returns. Three failure paths are checked: a directory with no whole entry, a card exchange that
 * throws, and a supported container whose record the card lacks. Each ends with
 * DATA_STORAGE_FAILED.
 */
package com.s.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.transaction.StepContext;
import com.s.dg.ReadDataStorageData;
import com.s.ed.TransactionListener;
import com.s.dg.SupportedContainers;
import com.s.l.DefaultFlow;
import com.s.transaction.RuleCodes;
import com.sdk.card.StandInCard;
import com.sdk.validators.ByteArrayValidator;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;

public class DataStorageReadTest {
    /** Prefix, then container 01020304 in record 1 and container 05060708 in record 2. */
    private static final byte[] DIRECTORY = {9, 9, 9, 9, 9, 9, 9, 9,
            1, 2, 3, 4, 1, 0, 0, 0, 0, 0,
            5, 6, 7, 8, 2, 0, 0, 0, 0, 0};

    /**
     * Left empty, so the card has no records to return.
     */
    private final Map<Integer, byte[]> records = new HashMap<>();
    private final ProcessingData processingData = new ProcessingData(Collections.emptyList(), Collections.emptyList());
    /**
     * Answers every listener call with null.
     */
    private final TransactionListener host = (TransactionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TransactionListener.class}, (proxy, method, args) -> null);

    /**
     * Kept across calls: read builds a reader only when none is set, so a test can install its own
     * first.
     */
    private CardReader reader;

    /** Reads the card's directory and then its containers; only container 01020304 is supported. */
    private StepContext<ReadDataStorageData> read(byte[] directory) {
        processingData.settings().containerSfi = 3;
        // The directory bytes are served as data object DF51, and records come from the empty map.
        StandInCard card = new StandInCard(new byte[2], new byte[0], records).withDataObject(0xDF51, directory);
        if (reader == null) reader = new CardReader(card::transceive);
        ReadDataStorageData data = new ReadDataStorageData(new SupportedContainers(
                Collections.singletonList(new SupportedContainers.ContainerId(new byte[]{1, 2, 3, 4}))), null);
        // Only execute is overridden, to run each command at once on this thread.
        ScheduledThreadPoolExecutor inline = new ScheduledThreadPoolExecutor(1) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        StepContext<ReadDataStorageData> context = new StepContext<>(data, processingData, host, inline, reader);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new DirectoryReader(new ByteArrayValidator()));
        flow.lift(new ContainerReader());
        flow.begin(context);
        return context;
    }

    @Test
    public void aDirectoryOfNoWholeEntriesFailsTheChain() {
        // After the 8-byte prefix only 3 bytes remain, too few for one 10-byte entry.
        StepContext<ReadDataStorageData> context = read(new byte[]{9, 9, 9, 9, 9, 9, 9, 9, 1, 2, 3});

        assertEquals(RuleCodes.DATA_STORAGE_FAILED, context.getError().getFirst());
        // A failed directory is not stored.
        assertNull(processingData.directory());
    }

    @Test
    public void aCardExchangeThatThrowsFailsTheChain() {
        // Installed before read, so read keeps this reader and every exchange throws.
        reader = new CardReader(command -> {
            throw new IllegalStateException("card removed");
        });
        StepContext<ReadDataStorageData> context = read(DIRECTORY);

        assertEquals(RuleCodes.DATA_STORAGE_FAILED, context.getError().getFirst());
    }

    @Test
    public void aSupportedContainerTheCardLacksFailsTheChain() {
        StepContext<ReadDataStorageData> context = read(DIRECTORY);

        assertEquals(RuleCodes.DATA_STORAGE_FAILED, context.getError().getFirst());
        // Container 01020304 lists record 1, which the card lacks, so nothing is stored.
        assertEquals(0, processingData.containerContents.size());
    }
}
