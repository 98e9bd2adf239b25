/*
 * Tests the step that issues READ RECORD for every record an AFL lists and stores the answers
 * grouped by file. Each run wires a card object to a CardReader that logs every command as hex,
 * lifts ReadRecordStep ahead of a marker operator and starts the flow. The tests then check the
 * logged commands, whether the marker was reached and the FileRecords left in the processing data.
 */
package com.s.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.apdu.CommandFactory;
import com.s.ds.Codec;
import com.s.ds.HexKt;
import com.s.l.DefaultFlow;
import com.s.records.FileRecords;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.sdk.card.StandInCard;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ReadRecordStepTest {

    /**
     * Records the card holds, keyed by SFI shifted left 8 bits OR'd with the record number, so 1
     * << 8 | 2 is record 2 of file 1.
     */
    private final Map<Integer, byte[]> records = new HashMap<>();
    private final List<String> sent = new ArrayList<>();
    private final TransactionInfo info = new TransactionInfo();
    /**
     * Set only by the marker operator, so it is true exactly when ReadRecordStep passed control
     * on.
     */
    private boolean proceeded;

    /** Runs the step on a card whose AFL is afl; the records it holds are in records. */
    private ProcessingData run(String afl) {
        StandInCard card = new StandInCard(new byte[2], HexKt.hexToBytes(afl), records);
        // The step reads the AFL from tag 94 in the processing data, so the same AFL is given both
        // here and to the card.
        ProcessingData data = new ProcessingData(new ArrayList<>(Collections.singletonList(new Tlv("94", HexKt.hexToBytes(afl)))), null);
        CardReader reader = new CardReader(apdu -> {
            sent.add(Codec.bytesToHex(apdu));
            return card.transceive(apdu);
        });
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new ReadRecordStep());
        // Any operator lifted after the step runs only if the step continues the flow, which makes
        // this a success probe.
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(new TransactionContext<>(data, null, null, info, new CommandFactory(reader)));
        return data;
    }

    @Test
    public void readsTheRecordsTheAflListsAndStoresThemByFile() {
        records.put(1 << 8 | 1, HexKt.hexToBytes("5A0412345678"));
        records.put(1 << 8 | 2, HexKt.hexToBytes("5F2403251231"));
        records.put(2 << 8 | 1, HexKt.hexToBytes("9F0802000A"));
        // Each 4-byte AFL entry is SFI << 3, first record, last record and the count of records
        // used for offline authentication. 08010201 gives SFI 1, records 1 to 2, one
        // authentication record; 10010100 gives SFI 2, record 1, none.
        ProcessingData data = run("08010201" + "10010100");

        assertTrue(proceeded);
        // READ RECORD is 00 B2, record number, then P2 = SFI << 3 | 4: SFI 1 gives 0C and SFI 2
        // gives 14, with an Le of 00.
        assertEquals(List.of("00B2010C00", "00B2020C00", "00B2011400"), sent);
        FileRecords first = data.fileRecords.get(0);
        assertEquals(1, first.getEntry().getSfi());
        assertEquals(1, first.getEntry().getAuthenticationRecordCount());
        // Record 2 sits at index 1 and comes back wrapped in a 70 template of length 06.
        assertEquals("70065F2403251231", first.getRecords().get(1).tlv().toHexString());
        assertEquals(2, data.fileRecords.get(1).getEntry().getSfi());
        assertEquals(1, data.fileRecords.get(1).getRecords().size());
    }

    @Test
    public void aCardErrorFailsTheStep() {
        records.put(1 << 8 | 1, HexKt.hexToBytes("5A0412345678"));
        // The AFL asks for records 1 and 2 of SFI 1 but only record 1 exists, so the second read
        // gets an error answer.
        ProcessingData data = run("08010200");

        assertFalse(proceeded);
        assertEquals(2, sent.size());
        // Record 1 was read successfully, yet nothing is kept once a later read fails.
        assertTrue(data.fileRecords.isEmpty());
    }

    @Test
    public void withDataStorageEachReadRecordCarriesItsTemplate() {
        records.put(1 << 8 | 1, HexKt.hexToBytes("5A0412345678"));
        info.dataStorage = new DataStorage(null);
        info.dataStorage.Dashboard = new Tlv("DF52", HexKt.hexToBytes("0102"));
        info.dataStorage.Billing = 0x10;
        ProcessingData data = run("08010100");

        assertTrue(proceeded);
        // With data storage set, the command gains Lc 04 and the data 83 02 01 02 holding the
        // Dashboard value, followed by a byte equal to Billing (0x10).
        assertEquals(List.of("00B2010C04830201021" + "0"), sent);
        assertEquals(1, data.fileRecords.get(0).getRecords().size());
    }
}
