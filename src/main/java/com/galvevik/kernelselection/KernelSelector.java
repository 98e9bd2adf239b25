/*
 * Declares the kernel selection entry points a transaction session uses: full start, simple start,
 * select-next, restart, and registering a configurer for each Billing key.
 */
package com.galvevik.kernelselection;

import com.s.aw.KernelConfigurer;
import com.galvevik.session.TransactionSession;

public interface KernelSelector {

    void startSimple(TransactionSession session);

    void onStart(TransactionSession session);

    void selectNext(TransactionSession session);

    void registerConfigurer(com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing aid, KernelConfigurer kernelConfigurer);

    void restart(TransactionSession session);
}
