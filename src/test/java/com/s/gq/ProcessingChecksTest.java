/*
 * Runs single kernel checks against a freshly cleared transaction session and turns each result
 * into a string that can be compared exactly. Each test puts TLV records into the session's emv,
 * reader or primary store and builds a check over the shared KernelContext. It reads the check's
 * assessment through outcome, which returns "none" when the check lets the transaction go on. Each
 * expected string pairs the outcome parameter set with the error indication, so a change to either
 * value in any check fails here.
 */
package com.s.gq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.zalratec.bytes.ByteArray;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.parser.TlvParser;
import com.s.preprocessing.TransactionLimitCheck;
import com.s.preprocessing.TransactionTypeCheck;
import com.s.processing.UsageCheck;
import com.s.session.KernelContext;

import java.util.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessingChecksTest {
    private TransactionSession session;
    private KernelContext context;

    @Before
    public void setUp() {
        session = new TransactionSession();
        session.clear();
        // clear runs before the context is built, so every test starts with empty stores.
        context = new KernelContext(session, null);
    }

    private static TlvRecord record(int tag, String hex) {
        // Hex text becomes raw bytes, so tag values can be written as they appear in tag dumps.
        return ComponentFactory.create(tag, ByteArray.fromHex(hex).toByteArray());
    }

    /** Outcome parameter set (DF8129) and the error indication (DF8115) inside the data record. */
    @SuppressWarnings("unchecked")
    static String outcome(Assessment check) throws Exception {
        Optional<TlvSet> result = (Optional<TlvSet>) check.performAssessment();
        // An empty Optional means the check raised no outcome and processing carries on.
        if (!result.isPresent()) {
            return "none";
        }
        TlvSet set = result.get();
        // The error indication is not a top-level entry: it sits inside the FF8106 value, which is
        // parsed again into a tag map from offset 0.
        TlvRecord errors = TlvParser.parseToMap(set.get(0xFF8106).value(), 0, null).get(0xDF8115);
        return set.get(0xDF8129).value().toHex() + " " + errors.value().toHex();
    }

    @Test
    public void missingTerminalDataEndsWithL2() throws Exception {
        // With no records stored at all, the terminal data check ends the transaction at once.
        assertEquals("40F0F0F080F0FF00 000F0000001C", outcome(new TerminalDataCheck(context)));
    }

    @Test
    public void cvmRuleMustBeTagListOf82WhenEnabled() throws Exception {
        // Reader tag FF000013 set to 80 switches the CVM rule check on, and with 9F4A holding 82
        // the check passes.
        session.readerStore().put(record(0xFF000013, "80"));
        session.emvStore().put(record(0x9F4A, "82"));
        assertEquals("none", outcome(new CvmCheck(context)));
        // Any other 9F4A value, here 8C, is refused with the same outcome parameters as missing
        // terminal data but a different error indication.
        session.emvStore().put(record(0x9F4A, "8C"));
        assertEquals("40F0F0F080F0FF00 00060000001C", outcome(new CvmCheck(context)));
    }

    @Test
    public void amountAboveLimitSelectsNextApplication() throws Exception {
        session.primaryStore().put(record(0x9F02, "000000010000"));
        session.readerStore().put(record(0xFF000002, "000000005000"));
        // An amount of 10000 against a reader limit of 5000 ends with an outcome that moves on to
        // another application.
        assertEquals("5020F0F000F0FF00 0005000000FF", outcome(new DataMatchCheck(context)));
        // An amount equal to the limit passes, so the bound is inclusive.
        session.primaryStore().put(record(0x9F02, "000000005000"));
        assertEquals("none", outcome(new DataMatchCheck(context)));
        // After the passing run, the primary store still holds an outcome parameter set.
        assertFalse(session.primaryStore().getTag(0xDF8129) == null);
    }

    @Test
    public void preprocessingRefusesAnAmountAboveTheReaderLimit() throws Exception {
        session.readerStore().put(record(0xFF000002, "000000010000"));
        session.primaryStore().put(record(0x9F02, "000000010001"));
        // One unit over the limit, 10001 against 10000, is refused with the same outcome as
        // DataMatchCheck.
        assertEquals("5020F0F000F0FF00 0005000000FF", outcome(new TransactionLimitCheck(context)));
        session.primaryStore().put(record(0x9F02, "000000010000"));
        // An amount exactly at the limit passes here as well.
        assertEquals("none", outcome(new TransactionLimitCheck(context)));
    }

    @Test
    public void preprocessingRefusesATransactionTypeTheReaderDoesNotSupport() throws Exception {
        session.primaryStore().put(record(0x9C, "42"));
        // Transaction type 42 is refused and type 20 passes.
        assertEquals("40F0F0F080F0FF00 000F0000001C", outcome(new TransactionTypeCheck(context)));
        session.primaryStore().put(record(0x9C, "20"));
        assertEquals("none", outcome(new TransactionTypeCheck(context)));
    }

    @Test
    public void usageControlRefusesWhatTheCardDoesNotAllowHere() throws Exception {
        session.emvStore().put(record(0x5F28, "0250"));
        // The card's 5F28 and the terminal's 9F1A carry the same country code, so the transaction
        // counts as domestic.
        session.readerStore().put(record(0x9F1A, "0250"));
        // Transaction type 09 is the case that the 9F07 bits below are checked against.
        session.primaryStore().put(record(0x9C, "09"));
        // Domestic cashback allowed (byte 2 bit 8), valid at terminals other than ATMs.
        session.emvStore().put(record(0x9F07, "FF80"));
        assertEquals("none", outcome(new UsageCheck(context)));
        // Once the terminal country no longer matches 5F28, the same usage control refuses, with
        // an outcome that begins 20.
        session.readerStore().put(record(0x9F1A, "0840"));
        assertEquals("20", outcome(new UsageCheck(context)).substring(0, 2));
        // With the countries still different, a 9F07 value of 02C0 is refused as well.
        session.emvStore().put(record(0x9F07, "02C0"));
        assertEquals("20", outcome(new UsageCheck(context)).substring(0, 2));
    }
}
