/*
 * Validation step that forks the context with ValidationDataBuilder step data and a chain of
 * DataCheck, DataFormatCheck and DuplicateTagCheck. It also keeps a static, counter-based cache of
 * the runtime's total memory, which execute does not use.
 */
package com.s.validation;

import com.s.flow.Handler;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.ChainBuilder;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.validationchecks.DataCheck;
import com.s.validationchecks.DataFormatCheck;
import com.s.afl.DuplicateTagCheck;

public final class MemoryCounterStep implements Step {
    public static int cachedMemory;
    public static int counter;
    /**
     * Produces the validation step data for the fork; the public constructor supplies a new
     * ValidationDataBuilder.
     */
    private final ValidationDataBuilder builder;

    private MemoryCounterStep(ValidationDataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    public MemoryCounterStep() {
        this(new ValidationDataBuilder());
    }

    @Override
    public final void execute(TransactionContext context) {
        // A new chain is built on each execute, with the checks added in the order listed.
        context.forkWith((AuthDataBuilder) this.builder, (Subscriber) new ChainBuilder().add((Handler) new DataCheck()).add((Handler) new DataFormatCheck()).add((Handler) new DuplicateTagCheck()));
    }

    // Refreshes the cached total memory once every 9880013 calls.
    public static int nextMemory() {
        // Counter 0 refreshes, so the first call reads the runtime. Counters 1 to 9880012 return
        // the cache and counter 9880013 refreshes. The long from totalMemory() is cast to int.
        int currentCounter = counter;
        boolean shouldUpdateMemory = currentCounter % 9880013 == 0;
        counter = currentCounter + 1;
        return shouldUpdateMemory ? cachedMemory = (int) Runtime.getRuntime().totalMemory() : cachedMemory;
    }
}
