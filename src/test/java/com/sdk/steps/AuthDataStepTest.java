/*
 * Runs AuthDataStep inside a DefaultFlow against a StandInCard and a proxied TransactionListener
 * that answers at once, then checks what the step leaves on ProcessingData. With compliance set,
 * the step reads the directory object and the supported container's record and hashes the
 * directory with SHA-1. It then sends the host one container and stores the DataStorage it gets
 * back. Without compliance the card is never addressed. In both cases the next lifted step runs
 * and sets proceeded.
 */
package com.sdk.steps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.dg.SupportedContainers;
import com.s.ed.TransactionListener;
import com.s.l.DefaultFlow;
import com.sdk.card.StandInCard;
import com.sdk.transaction.TransactionContext;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;

public class AuthDataStepTest {
    /** Prefix, then container 01020304 in record 1 and the unsupported container 05060708 in record 2. */
    private static final byte[] DIRECTORY = {9, 9, 9, 9, 9, 9, 9, 9, 1, 2, 3, 4, 1, 0, 0, 0, 0, 0, 5, 6, 7, 8, 2, 0, 0, 0, 0, 0};
    private final ProcessingData processingData = new ProcessingData(Collections.emptyList(), Collections.emptyList());
    private final List<byte[]> commands = new ArrayList<>();
    private final DataStorage stored = new DataStorage(null);
    /**
     * -1 shows that the host was never asked.
     */
    private int containersSentToHost = -1;
    private boolean proceeded;
    /**
     * Work passed to execute runs on the calling thread, so the host callback and the rest of the
     * flow finish before run returns.
     */
    private final ScheduledThreadPoolExecutor inline = new ScheduledThreadPoolExecutor(1) {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    /** The host answers each data storage request at once. */
    private final TransactionListener host = (TransactionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TransactionListener.class}, (proxy, method, args) -> {
                // Any call on the proxy treats args[0] as the request and args[1] as the callback.
                // It records the container count and then answers with stored.
                containersSentToHost = ((DataStorageRequest) args[0]).processingData.containerContents.size();
                ((Function1<DataStorageResponse, Unit>) args[1]).invoke(new DataStorageResponse(stored));
                return null;
            });

    private void run() {
        Map<Integer, byte[]> records = new HashMap<>();
        // The key packs SFI 3 into the high byte and record 1 into the low byte (769), matching
        // containerSfi 3 and container 01020304 in record 1.
        records.put(3 << 8 | 1, new byte[]{0x11});
        StandInCard card = new StandInCard(new byte[2], new byte[0], records)
                .withDataObject(0xDF51, DIRECTORY);
        // Only 01020304 is supported, so container 05060708 in record 2 is left out and the host
        // receives one container.
        processingData.settings().containerSfi = 3;
        processingData.settings().supportedContainers = new SupportedContainers(
                Collections.singletonList(new SupportedContainers.ContainerId(new byte[]{1, 2, 3, 4})));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new AuthDataStep());
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(new TransactionContext(null, processingData, host, inline, new CardReader(apdu -> {
            commands.add(apdu);
            return card.transceive(apdu);
        })));
    }

    @After
    public void stop() {
        // shutdownNow releases the executor's thread after each test.
        inline.shutdownNow();
    }

    @Test
    public void withDataStorageReadsTheCardAndAsksTheHostBeforeGoingOn() throws Exception {
        processingData.compliance = true;
        run();

        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(DIRECTORY), processingData.directory().getDirectory());
        // The directory keeps both listed containers even though only one is supported.
        assertEquals(2, processingData.directory().getRecords().size());
        assertEquals(2, commands.size());
        // The record byte 11 comes back wrapped as template 70 with length 1.
        assertArrayEquals(new byte[]{0x70, 1, 0x11}, processingData.containerContents.get(0).getContent());
        assertEquals(1, containersSentToHost);
        // The step keeps the very object the host callback returned.
        assertSame(stored, processingData.dataStorage);
        assertTrue(proceeded);
    }

    @Test
    public void withoutDataStorageGoesOnWithoutTheCard() {
        // compliance stays false here.
        run();

        assertTrue(commands.isEmpty());
        assertNull(processingData.dataStorage);
        assertTrue(proceeded);
    }
}
