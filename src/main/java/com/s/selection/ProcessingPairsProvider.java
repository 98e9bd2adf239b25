/*
 * Builds the SelectionData that starts candidate selection. It takes the processing build's pairs
 * of combination configuration and processing Connect, uses an empty list when the build or its
 * pairs are null, and passes 0 as the byte argument.
 */
package com.s.selection;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.Build;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.transaction.AuthDataBuilder;
import com.s.engine.Flow;
import com.s.state.SelectionData;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ProcessingPairsProvider implements AuthDataBuilder {
    @Override
    public final Object build(Flow flow) {
        Build build = flow.data().processing;
        List<Pair<CombinationConfiguration, Connect>> pairs = (build == null || build.indicatorPairs == null) ? CollectionsKt.emptyList() : build.indicatorPairs;
        return new SelectionData(pairs, (byte) 0);
    }
}
