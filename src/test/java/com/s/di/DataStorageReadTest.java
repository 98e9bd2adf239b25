package com.s.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import java.security.MessageDigest;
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

    private final Map<Integer, byte[]> records = new HashMap<>();
    private final ProcessingData processingData = new ProcessingData(Collections.emptyList(), Collections.emptyList());
    private boolean completed;
    private final TransactionListener host = (TransactionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TransactionListener.class}, (proxy, method, args) -> null);

    /** Reads the card's directory and then its containers; only container 01020304 is supported. */
    private StepContext<ReadDataStorageData> read(byte[] directory) {
        processingData.settings().containerSfi = 3;
        StandInCard card = new StandInCard(new byte[2], new byte[0], records).withDataObject(0xDF51, directory);
        ReadDataStorageData data = new ReadDataStorageData(new SupportedContainers(
                Collections.singletonList(new SupportedContainers.ContainerId(new byte[]{1, 2, 3, 4}))), null);
        ScheduledThreadPoolExecutor inline = new ScheduledThreadPoolExecutor(1) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        StepContext<ReadDataStorageData> context = new StepContext<>(data, processingData, host, inline,
                new CardReader(card::transceive));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new DirectoryReader(new ByteArrayValidator()));
        flow.lift(new ContainerReader());
        flow.lift((subscriber, value) -> completed = true);
        flow.begin(context);
        return context;
    }

    @Test
    public void readsTheDirectoryAndTheSupportedContainers() throws Exception {
        records.put(3 << 8 | 1, new byte[]{0x11, 0x22});
        records.put(3 << 8 | 2, new byte[]{0x33});

        StepContext<ReadDataStorageData> context = read(DIRECTORY);

        assertTrue(completed);
        assertNull(context.getError());
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(DIRECTORY), processingData.directory().getDirectory());
        assertEquals(2, processingData.directory().getRecords().size());
        assertEquals(1, processingData.containerContents.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, processingData.containerContents.get(0).getContainerId());
        assertArrayEquals(new byte[]{0x70, 2, 0x11, 0x22}, processingData.containerContents.get(0).getContent());
    }

    @Test
    public void aDirectoryOfNoWholeEntriesFailsTheChain() {
        StepContext<ReadDataStorageData> context = read(new byte[]{9, 9, 9, 9, 9, 9, 9, 9, 1, 2, 3});

        assertEquals(RuleCodes.DATA_STORAGE_FAILED, context.getError().getFirst());
        assertNull(processingData.directory());
    }

    @Test
    public void aSupportedContainerTheCardLacksFailsTheChain() {
        StepContext<ReadDataStorageData> context = read(DIRECTORY);

        assertEquals(RuleCodes.DATA_STORAGE_FAILED, context.getError().getFirst());
        assertEquals(0, processingData.containerContents.size());
    }
}
