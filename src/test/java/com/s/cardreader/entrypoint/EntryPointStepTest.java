/*
 * Tests EntryPointStep, which matches a PPSE response's application templates against configured
 * combinations and orders the resulting candidates. ppse() builds the response bytes and parses
 * them through DirectoryResponseFactory. combination() pairs an AID and kernel id with a
 * not-allowed flag. run() executes the step on a Flow and marks whether the next operator was
 * reached.
 */
package com.s.cardreader.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ac.DirectoryEntriesParser;
import com.s.ac.DirectoryParser;
import com.s.ac.DirectoryResponseFactory;
import com.s.ds.HexKt;
import com.s.engine.Flow;
import com.s.l.DefaultFlow;
import com.s.parser.TemplateParser;
import com.s.ppse.PpseSelectResponse;
import com.s.state.SelectionData;
import com.s.transaction.RuleCodes;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class EntryPointStepTest {

    private boolean built;

    /** A PPSE response listing the given application templates (each 61 ...). */
    private static PpseSelectResponse ppse(String... templates) {
        String entries = String.join("", templates);
        // Lengths are hex characters divided by 2 and written as one byte, so each template must
        // stay short enough for a one-byte length.
        String bf0c = "BF0C" + String.format("%02X", entries.length() / 2) + entries;
        // The FCI is tag 84 with a fixed 14-byte name, then an A5 template holding the BF0C
        // directory.
        String fci = "840E325041592E5359532E4444463031" + "A5" + String.format("%02X", bf0c.length() / 2) + bf0c;
        return (PpseSelectResponse) new DirectoryResponseFactory(new TemplateParser<>(new DirectoryParser(DirectoryEntriesParser::new)))
                .createResponse(HexKt.hexToBytes("6F" + String.format("%02X", fci.length() / 2) + fci));
    }

    private static Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> combination(
            String aid, String kernelId, boolean notAllowed) {
        // The second value of Connect is the not-allowed flag that excludes a combination for this
        // transaction.
        return new Pair<>(new CombinationConfiguration(aid, kernelId, null, false, false, false, false, null),
                new com.talrolio.mpos.sdk.transaction.processing.Connect(null, notAllowed, false, false, false, false));
    }

    private Flow run(SelectionData selection) {
        Flow flow = new Flow(selection);
        DefaultFlow<Object> steps = new DefaultFlow<>();
        steps.lift(new EntryPointStep()::apply);
        // Sets built only if the step continues the flow.
        steps.lift((subscriber, value) -> built = true);
        steps.begin(flow);
        return flow;
    }

    @Test
    public void buildsCandidatesByCombinationThenPriority() {
        PpseSelectResponse response = ppse(
                "610C" + "4F07A0000001523010" + "870182",       // priority 2 (b8 set)
                "610C" + "4F07A0000001524010" + "870101",       // priority 1
                "6110" + "4F07A0000000041010" + "870101" + "9F2A0102",
                "6109" + "4F07A0000000031010");
        List<Object> combinations = new ArrayList<>(Arrays.asList(
                combination("A000000152", "06", false),
                combination("A0000000041010", null, false),     // kernel by AID: 02, as the card says
                combination("A0000000031010", null, true)));    // not allowed for this transaction
        Flow flow = run(new SelectionData(combinations, new SelectionData.Session(response)));

        assertTrue(built);
        List<String> aids = new ArrayList<>();
        for (Connect candidate : flow.data().candidates.candidates) {
            aids.add(candidate.cardAid);
        }
        // Both matches of the first combination come first, ordered by their priority: 524010 with
        // priority 1 before 523010 with priority 2. 041010 follows from the second combination,
        // and 031010 is dropped as not allowed.
        assertEquals(Arrays.asList("A0000001524010", "A0000001523010", "A0000000041010"), aids);
    }

    @Test
    public void cardKernelOtherThanCombinationsGivesNoCandidates() {
        // The card names kernel 02 in 9F2A, which differs from the combination's 06.
        PpseSelectResponse response = ppse("6110" + "4F07A0000001523010" + "870101" + "9F2A0102");
        Flow flow = run(new SelectionData(new ArrayList<>(Arrays.asList(combination("A000000152", "06", false))),
                new SelectionData.Session(response)));

        assertEquals(RuleCodes.NO_CANDIDATES, flow.ruleCode());
        // With no candidate, the candidate list stays null and the rule code is NO_CANDIDATES.
        assertNull(flow.data().candidates);
    }
}
