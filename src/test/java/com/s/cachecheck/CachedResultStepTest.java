/*
 * Tests CachedResultStep against a tearing recovery log that already holds one torn transaction.
 * run() writes that record into the log and sets the processing data to the same card AID, a given
 * feature descriptor and version 01. It then runs the step ahead of a marker operator. Comparing
 * descriptors 0102 and 0103 shows when the step clears the log, leaves it alone or passes the
 * request on to the log.
 */
package com.s.cachecheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.dx.DefaultTearingRecoveryLog;
import com.s.dx.TearingRecoveryRecord;
import com.s.l.DefaultFlow;
import com.s.transaction.Chain;
import com.shared.feature.CardFeatureDescriptor;
import com.shared.tags.TagList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class CachedResultStepTest {
    private static final String AID = "A0000001523010";
    private final ProcessingData data = new ProcessingData(Collections.emptyList(), Collections.emptyList());
    /**
     * The log is a field, so each test starts empty and run adds exactly one torn record.
     */
    private final DefaultTearingRecoveryLog log = new DefaultTearingRecoveryLog();
    private boolean proceeded;

    /** The log holds a torn transaction of card AID with feature descriptor 0102, version 01. */
    private void run(boolean built, byte[] descriptor) {
        TearingRecoveryRecord.Editable torn = new TearingRecoveryRecord.Editable(new TagList(new byte[]{(byte) 0x9A}), 1);
        torn.aid = AID;
        torn.featureDescriptor.setContent(new byte[]{1, 2});
        torn.versionNumber.setContent(new byte[]{1});
        // The record is built from the editable form and then stored, so the log entry has the
        // values set above.
        log.update(torn.build());
        data.built = built;
        data.environments_2 = true;
        // Set to true before every run, so a false value afterwards shows that the step cleared
        // it.
        data.Stripe = true;
        // The selected candidate uses the same AID as the torn record, so only the descriptor
        // differs between tests.
        data.Terminal.selectedCandidate = new Connect(AID, AID, null, null, false, null, false, false, false, true, null);
        data.featureDescriptor = new CardFeatureDescriptor(descriptor);
        data.featureVersion = new Tlv("DF54", new byte[]{1});
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new CachedResultStep());
        flow.lift((subscriber, value) -> proceeded = true);
        // The chain gives the step both the processing data and the log.
        flow.begin(new Chain<>(null, data, log));
    }

    @Test
    public void anotherCardClearsTheLogAndTheChainGoesOn() {
        // Descriptor 0103 differs from the logged 0102, so the card counts as another card.
        run(true, new byte[]{1, 3});
        assertTrue(log.getTags().getEntries().isEmpty());
        assertFalse(data.Stripe);
        assertTrue(proceeded);
    }

    @Test
    public void theLogIsLeftAloneUnlessBuilt() {
        run(false, new byte[]{1, 3});
        assertFalse(log.getTags().getEntries().isEmpty());
        // Even without built, the step clears Stripe and continues.
        assertFalse(data.Stripe);
        assertTrue(proceeded);
    }

    /** On a match the log is given the DOL requests; what it keeps of them is not shown. */
    @Test
    public void theSameCardReachesTheLogsUpdate() {
        assertThrows(UnsupportedOperationException.class, () -> run(true, new byte[]{1, 2}));
    }
}
