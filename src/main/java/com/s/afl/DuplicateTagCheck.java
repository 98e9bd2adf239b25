/*
 * Gathers the tags of the context's record TLVs followed by the processing data's card TLVs, and
 * stops the chain with DUPLICATE_DATA when any tag occurs more than once; otherwise it proceeds.
 * handle takes the incoming object as a TransactionContext and wraps it in a new Chain before
 * running the step.
 */
package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.readrecord.ReadRecordContext;
import com.s.transaction.Chain;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Stops the transaction when a tag occurs more than once in the read card data.
 */
public final class DuplicateTagCheck implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, new Chain((com.sdk.transaction.TransactionContext) obj));
    }

    @Override
    public final void execute(Chain chain) {
        // A tag found once in the records and once in the card TLVs counts as a duplicate.
        Iterable iterable = (Iterable) CollectionsKt.plus((Collection) ((ReadRecordContext) chain.data()).recordTlvs,
                (Iterable) chain.processingData().cardTlvs());
        Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Tlv tlv : (Iterable<Tlv>) iterable) {
            arrayList.add(tlv.getTag());
        }
        List list = (List) arrayList;
        Set linkedHashSet = new LinkedHashSet<>();
        List arrayList2 = new ArrayList<>();
        for (String tag : (List<String>) list) {
            if (!linkedHashSet.add(tag)) {
                arrayList2.add(tag);
            }
        }
        // Every repeat leaves the set smaller than the list, e.g. tags 5A, 9F02, 5A give 3 against
        // 2, so the chain stops.
        boolean unique = list.size() == linkedHashSet.size();
        if (!unique) {
            ((RuleRunner) chain).stop(RuleCodes.DUPLICATE_DATA);
            return;
        }
        chain.proceed();
    }
}
