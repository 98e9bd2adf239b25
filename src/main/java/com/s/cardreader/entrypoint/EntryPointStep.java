/*
 * Builds the list of selectable card applications. If the session holds no earlier error, it reads
 * the PPSE directory entries and sorts them with PriorityComparator. It keeps only the
 * combinations whose processing Connect returns false from Billing(). Each remaining combination
 * and entry pair then runs through a validation pipeline whose last stage appends a Connect to one
 * shared list. A non-empty result is wrapped in As, stored as the flow's candidates, and
 * flow.built() is called. An earlier error, an empty directory or an empty result each fail the
 * flow with NO_CANDIDATES.
 */
package com.s.cardreader.entrypoint;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.s.candidate.CandidateData;
import com.s.cardreader.validation.CandidateCheck;
import com.s.cardreader.validation.CandidateFilter;
import com.s.cardreader.validation.EntryModelBuilder;
import com.s.cardreader.validation.MinLengthCheck;
import com.s.cardreader.validation.TagValidationCheck;
import com.s.engine.Flow;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.pipeline.Pipeline;
import com.s.l.Subscriber;
import com.s.emv.template.DirectoryEntry;
import com.s.emv.template.FciIssuerDataPpse;
import com.s.emv.template.FciTemplate;
import com.s.emv.template.ProprietaryTemplateDataPpse;
import com.s.state.SelectionData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class EntryPointStep implements Step {
    @Override
    public final void apply(Subscriber subscriber, Object o) {
        // The Object passed in must be a Flow; the cast hands it to the Step default
        // implementation.
        Step.DefaultImpls.apply(this, subscriber, (Flow) o);
    }

    @Override
    public final void execute(Flow flow) {
        SelectionData transaction = (SelectionData) flow.business();

        // A recorded session error skips all PPSE parsing and reaches the NO_CANDIDATES failure at
        // the end of the method.
        boolean allPreviousPassed = transaction.session()
                .error == null;

        if (allPreviousPassed) {
            FciTemplate terminal = transaction.session().ppse().template;
            ProprietaryTemplateDataPpse dataTemplates;
            FciIssuerDataPpse discretionaryData;
            List<DirectoryEntry> entries;
            List<DirectoryEntry> directoryEntries;
            // A null at any level from template down to directory entries gives an empty list,
            // which leads to the NO_CANDIDATES failure.
            if (terminal == null
                    || (dataTemplates = (ProprietaryTemplateDataPpse) terminal.getFciProprietaryTemplate()) == null
                    || (discretionaryData = dataTemplates.getFciIssuerData()) == null
                    || (entries = discretionaryData.getDirectoryEntries()) == null
                    || (directoryEntries = CollectionsKt.sortedWith(entries, new PriorityComparator<DirectoryEntry>())) == null) {
                directoryEntries = CollectionsKt.emptyList();
            }

            if (!directoryEntries.isEmpty()) {
                // Pairs whose processing Connect reports Billing() as true are dropped here and
                // never become candidates.
                List<Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect>> pairs = new ArrayList();
                for (Object element : transaction.combinations) {
                    Pair pair = (Pair) element;
                    if (!((com.talrolio.mpos.sdk.transaction.processing.Connect) pair.getSecond()).Billing()) {
                        pairs.add(pair);
                    }
                }

                // Since pairs is a collection, collectionSizeOrDefault gives its size as the
                // initial capacity.
                List<CombinationConfiguration> combinations = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) pairs, 10));

                for (Pair it : pairs) {
                    combinations.add((CombinationConfiguration) it.getFirst());
                }
                // The combinations form the outer loop. With two combinations and three entries,
                // results come in the order c1e1, c1e2, c1e3, c2e1 and so on, with each group in
                // priority order.
                List<Connect> connects = buildConnects(directoryEntries, combinations);
                As candidateList = new As(connects);

                // Every pair was rejected by some pipeline stage, so no Connect was appended.
                if (candidateList.candidates.isEmpty()) {
                    ((RuleRunner) flow).fail(RuleCodes.NO_CANDIDATES);
                    return;
                }
                // Later steps read the list from here; OutcomeInputProvider passes
                // flow.data().candidates into UiOutcomeData.
                flow.data().candidates = candidateList;
                Object[] objfalles = new Object[]{candidateList};
                // The return is needed so that a successful build does not fall through to the
                // failure call below.
                flow.built();
                return;
            }
        }
        ((RuleRunner) flow).fail(RuleCodes.NO_CANDIDATES);
    }

    // Runs every combination against every directory entry; the last stage collects the matches.
    private static List<Connect> buildConnects(List<DirectoryEntry> directoryEntries, List<CombinationConfiguration> combinations) {
        // The same list goes into every CandidateData. EntryModelBuilder appends to it, so a pair
        // rejected by an earlier stage adds nothing.
        List collection = new ArrayList();
        for(CombinationConfiguration combination : combinations) {
            if(directoryEntries != null)
            for(DirectoryEntry directoryEntry : directoryEntries) {
                // A fresh pipeline and CandidateData are made for each pair, so no stage state
                // carries over between pairs.
                new Pipeline<>()
                        .add(new MinLengthCheck())
                        .add(new CandidateCheck())
                        .add(new TagValidationCheck())
                        .add(new CandidateFilter())
                        .add(new EntryModelBuilder())
                        .asSubscriber()
                        .begin(new CandidateData(collection, combination, directoryEntry));
            }
        }
        return collection;
    }

    // Orders directory entries by their priority indicator; entries without one count as 15.
    public static final class PriorityComparator<T> implements Comparator<T> {
        /**
         * The order is ascending, so 1 comes before 15. Only the low nibble is the priority; 0 (no
         * priority) counts as 15. sortedWith is stable, so ties keep card order.
         */
        @Override
        public final int compare(T first, T second) {
            byte[] firstPriority = ((DirectoryEntry) first).getCardApplication().getApplicationPriority().getContent();
            byte[] secondPriority = ((DirectoryEntry) second).getCardApplication().getApplicationPriority().getContent();
            return ComparisonsKt.compareValues(priority(firstPriority), priority(secondPriority));
        }

        private static Integer priority(byte[] content) {
            // Example: 0x21 gives low nibble 1. 0xF0 gives 0 and is treated as 15, as is null or
            // empty content, so these entries sort last.
            return content != null && content.length > 0 && (content[0] & 0x0F) != 0 ? content[0] & 0x0F : 15;
        }
    }
}
