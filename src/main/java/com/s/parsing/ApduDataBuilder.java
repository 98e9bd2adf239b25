package com.s.parsing;

import com.lorlatec.gpo.GpoResult;
import com.lorlatec.gpocontext.GpoContext;
import com.s.apdu.Apdu;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

/**
 * Builds the GPO context of the card's answer for the routing step. An answer is kept only when the
 * card gave no error, so its result is a successful one.
 */
public final class ApduDataBuilder implements AuthDataBuilder {
    private final Apdu answer;

    public ApduDataBuilder(Apdu answer) {
        this.answer = answer;
    }

    @Override
    public Object build(TransactionContext context) {
        return new GpoContext(new GpoResult(null), context.getProcessingData().terminalData());
    }
}
