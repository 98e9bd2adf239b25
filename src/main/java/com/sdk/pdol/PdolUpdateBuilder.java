/*
 * Exports the tag registry's current contents as a TLV list wrapped in a PdolUpdate, and pairs it
 * with the session data in a PdolUpdateResult. This runs in the opposite direction to TagUpdater,
 * which writes a PdolUpdate's values into the registry.
 */
package com.sdk.pdol;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.s.transaction.AuthDataBuilder;
import com.sdk.transaction.Transaction;

public final class PdolUpdateBuilder implements AuthDataBuilder {
    @Override
    public final Object build(Transaction transaction) {
        return new PdolUpdateResult(transaction.getContext().getSessionData(), new PdolUpdate(transaction.getContext().getTagRegistry().toTlvList()));
    }

}
