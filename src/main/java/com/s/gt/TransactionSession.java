package com.s.gt;

import com.s.ha.TransactionHost;
import com.gardatia.tags.TlvSet;
import com.s.util.Releasable;

public final class TransactionSession implements Releasable, TransactionHost {
    private final TagStore primaryStore = new TlvTagStore(new TlvSet());
    private final TagStore emvStore     = new TlvTagStore(new TlvSet());
    private final TagStore readerStore  = new TlvTagStore(new TlvSet());

    /**
     * primaryStore is passed as the flow's session store, so every outcome the flow builds is
     * merged into primaryStore.
     */
    public  final PaymentFlow paymentFlow = new PaymentFlow(emvStore, readerStore, primaryStore);

    public final synchronized TagStore readerStore() {
        return readerStore;
    }

    public final synchronized TagStore emvStore() {
        return emvStore;
    }

    public final synchronized TagStore primaryStore() {
        return primaryStore;
    }

    /**
     * Empties all three stores, then re-creates the flow's components. A start method must not be
     * called until this has run at least once.
     */
    public final synchronized void clear() {
        readerStore.clear();
        primaryStore.clear();
        emvStore.clear();
        paymentFlow.init();
    }

    @Override
    public final void release() {
        emvStore.release();
        primaryStore.release();
        paymentFlow.release();
    }
}
