package com.s.validation;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.l.DefaultFlow;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class MemoryCounterStepTest {

    @Test
    public void dataChecksPassOnToTheDuplicateTagCheckWhichWorksOnAChainNotThisContext() {
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new MemoryCounterStep());
        TransactionContext<Object> context = new TransactionContext<>(new ProcessingData(List.of(), List.of()), null, null, null);

        ClassCastException refused = assertThrows(ClassCastException.class, () -> flow.begin(context));
        assertTrue(refused.getMessage(), refused.getMessage().contains("cannot be cast to class com.s.transaction.Chain"));
    }
}
