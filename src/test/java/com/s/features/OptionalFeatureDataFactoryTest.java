/*
 * Checks that OptionalFeatureDataFactory reads its flags from the selected candidate in the
 * terminal data of a TransactionContext. With no candidate set, it returns an OptionalFeatureData
 * equal to a default one. Once a Connect candidate is set, the three flags come from that
 * candidate.
 */
package com.s.features;

import static org.junit.Assert.assertEquals;

import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import org.junit.Test;

public class OptionalFeatureDataFactoryTest {
    @Test
    public void readerFeaturesGiveTheFlagsAndNoneGiveNoFlags() {
        ProcessingData data = new ProcessingData(new ArrayList<>(), new ArrayList<>());
        // The same ProcessingData is reused below, so this default case must be checked before the
        // candidate is set.
        assertEquals(new OptionalFeatureData(), new OptionalFeatureDataFactory().create(new TransactionContext(data, null, null, null)));

        // Worked case: Connect(true, false, true) gives data storage true, extended logging true
        // and tearing recovery false, so the flags are not a positional copy of the arguments.
        data.Terminal.selectedCandidate = new Connect(true, false, true);
        OptionalFeatureData flags = (OptionalFeatureData) new OptionalFeatureDataFactory().create(new TransactionContext(data, null, null, null));

        assertEquals(true, flags.dataStorageSupported);
        assertEquals(true, flags.extendedLoggingSupported);
        assertEquals(false, flags.tearingRecoverySupported);
    }
}
