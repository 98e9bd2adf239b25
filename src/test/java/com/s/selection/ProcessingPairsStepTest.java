/*
 * Runs ProcessingPairsStep as the only lifted step on a Flow whose processing data holds one
 * combination paired with a Connect, and optionally a PPSE response assembled from hex. The helper
 * wraps the given directory entries in BF0C, then in an FCI (a fixed tag 84 name plus A5), then in
 * 6F, and parses the result through DirectoryResponseFactory. Each test then reads the candidates
 * and rule code that the step left on the flow.
 */
package com.s.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.ac.DirectoryEntriesParser;
import com.s.ac.DirectoryParser;
import com.s.ac.DirectoryResponseFactory;
import com.s.ds.HexKt;
import com.s.emv3.TransactionType2;
import com.s.engine.Flow;
import com.s.l.DefaultFlow;
import com.s.parser.TemplateParser;
import com.s.ppse.PpseSelectResponse;
import com.s.transaction.RuleCodes;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class ProcessingPairsStepTest {

    private static Flow flow(String entries) {
        Flow flow = new Flow(null);
        // A000000152 is a prefix of both card AIDs used in the first test.
        CombinationConfiguration combination = new CombinationConfiguration("A000000152", "06", null, false, false, false, false, null);
        Build build = new Build(new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE), Arrays.asList(combination));
        build.indicatorPairs.add(new Pair<>(combination,
                new com.talrolio.mpos.sdk.transaction.processing.Connect(null, false, false, false, false, false)));
        flow.data().processing = build;
        if (entries != null) {
            // Each length is written as one hex byte, the body's hex length halved, so it only
            // works in BER short form and bodies must stay below 128 bytes. The first test's
            // entries are 28 bytes, giving BF0C1C.
            String bf0c = "BF0C" + String.format("%02X", entries.length() / 2) + entries;
            String fci = "840E325041592E5359532E4444463031" + "A5" + String.format("%02X", bf0c.length() / 2) + bf0c;
            // The 6F length is the FCI's byte count. In the first test that is 16 bytes of tag 84,
            // plus A5 1F, plus 31 bytes of BF0C: 49, so 6F31.
            flow.data().ppse = (PpseSelectResponse) new DirectoryResponseFactory(new TemplateParser<>(new DirectoryParser(DirectoryEntriesParser::new)))
                    .createResponse(HexKt.hexToBytes("6F" + String.format("%02X", fci.length() / 2) + fci));
        }
        DefaultFlow<Object> steps = new DefaultFlow<>();
        steps.lift(new ProcessingPairsStep());
        steps.begin(flow);
        return flow;
    }

    @Test
    public void buildsTheCandidatesFromTheProcessingPairsByPriority() {
        // Tag 87 gives the ...3010 entry priority 02 and the ...4010 entry priority 01. They are
        // listed in that order, so the expected reversed order shows that sorting follows priority
        // value, not entry order.
        Flow flow = flow("610C" + "4F07A0000001523010" + "870102" + "610C" + "4F07A0000001524010" + "870101");

        List<String> aids = new ArrayList<>();
        for (Connect candidate : flow.data().candidates.candidates) {
            aids.add(candidate.cardAid);
        }
        assertEquals(Arrays.asList("A0000001524010", "A0000001523010"), aids);
    }

    @Test
    public void withoutAPpseResponseTheFlowEndsWithNoCandidates() {
        // With null entries no PPSE response is set, and the step is expected to end the flow with
        // NO_CANDIDATES and leave candidates null.
        Flow flow = flow(null);

        assertEquals(RuleCodes.NO_CANDIDATES, flow.ruleCode());
        assertNull(flow.data().candidates);
    }
}
