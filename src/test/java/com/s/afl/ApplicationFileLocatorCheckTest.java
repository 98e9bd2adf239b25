/*
 * Runs ApplicationFileLocatorCheck over a ReadRecordContext inside a Chain whose UI callback
 * records each UiRequest. When an AFL is present, the check turns each four-byte AFL entry into a
 * ReadRecordParameter and passes control on. When there is none, it asks for card removal and
 * completes the chain without calling the next operator.
 */
package com.s.afl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.s.l.DefaultFlow;
import com.s.readrecord.ReadRecordContext;
import com.s.readrecord.ReadRecordParameter;
import com.s.transaction.Chain;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ApplicationFileLocatorCheckTest {

    private final List<UiRequest> shown = new ArrayList<>();
    private boolean proceeded;

    private Chain<ReadRecordContext> run(ReadRecordContext context) {
        // The third Chain argument receives UI requests, and here it only collects them into
        // shown.
        Chain<ReadRecordContext> chain = new Chain<>(context, null, (source, request) -> shown.add(request));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new ApplicationFileLocatorCheck());
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(chain);
        return chain;
    }

    @Test
    public void aflEntriesBecomeTheRecordsToRead() {
        ReadRecordContext context = new ReadRecordContext(Collections.emptyList());
        // Two four-byte entries, 08 01 01 00 and 10 01 03 01, each holding the SFI byte, the first
        // record, the last record and the odaRecordsCount.
        context.afl = new Tlv("94", HexKt.hexToBytes("08010100" + "10010301"));
        run(context);

        assertTrue(proceeded);
        ReadRecordParameter second = context.readRecordParameters.get(1);
        assertEquals(2, context.readRecordParameters.size());
        // The SFI is the first byte shifted right by three, so 0x08 gives 1 and 0x10 gives 2; the
        // reference control parameter is the SFI shifted left by three with 4 or'ed in, giving
        // 0x0C and 0x14.
        assertEquals(1, context.readRecordParameters.get(0).shortFileIndicator);
        assertEquals(0x0C, context.readRecordParameters.get(0).referenceControlParameter);
        assertEquals(2, second.shortFileIndicator);
        assertEquals(0x14, second.referenceControlParameter);
        assertEquals(1, second.startRecord);
        assertEquals(3, second.endRecord);
        assertEquals(1, second.odaRecordsCount);
    }

    @Test
    public void bytesPastTheLastWholeEntryAreNotRead() {
        ReadRecordContext context = new ReadRecordContext(Collections.emptyList());
        // The trailing 10 01 is only half an entry: six bytes hold one whole entry, and the
        // leftover is dropped without error.
        context.afl = new Tlv("94", HexKt.hexToBytes("08010100" + "1001"));
        run(context);

        assertTrue(proceeded);
        assertEquals(1, context.readRecordParameters.size());
        assertEquals(1, context.readRecordParameters.get(0).shortFileIndicator);
    }

    @Test
    public void noAflAsksToRemoveTheCardAndCompletes() {
        Chain<ReadRecordContext> chain = run(new ReadRecordContext(Collections.emptyList()));

        // The next operator is not reached, and the chain completes after showing one card-read-OK
        // request.
        assertFalse(proceeded);
        assertTrue(chain.isCompleted());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, shown.get(0).getMessageIdentifier());
    }
}
