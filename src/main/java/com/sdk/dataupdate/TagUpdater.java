/*
 * Copies values from the stored PDOL update back into the transaction's tag registry, then
 * advances the transaction. Only tags the registry already holds are updated. The step moves to
 * the next step whether or not storage exists.
 */
package com.sdk.dataupdate;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.l.Subscriber;
import com.sdk.tags.TagEntry;
import com.sdk.tags.TagRegistry;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class TagUpdater implements Step {

    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction) id);
    }

    @Override
    public final void run(Transaction transaction) {
        DataStorage storage = transaction.getContext().storage;
        // With no storage nothing is copied, but the transaction still proceeds below.
        if (storage != null) {
            TagRegistry tagRegistry = transaction.getContext().getTagRegistry();
            PdolUpdate update = storage.pdolUpdate;
            for (Tlv tlv : update.export()) {
                TagEntry entry = tagRegistry.findByTag(tlv.getTag());
                // Tags unknown to the registry are skipped rather than added. If a tag appears
                // more than once, the content of its last TLV wins.
                if (entry != null) {
                    entry.content = tlv.getContent();
                }
            }
        }

        transaction.proceedToNext();
    }
}
