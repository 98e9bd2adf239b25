/*
 * Reads the kernel configuration record from the session's reader store on each assessment and
 * reports its enabled flag.
 */
package com.s.decision;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.tlv.KernelConfiguration;

/** The kernel configuration (DF811B) is there and enabled. */
public final class ConfigurationCondition implements Assessment<Boolean> {
    private final TransactionSession session;

    public ConfigurationCondition(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        // The record must be a KernelConfiguration for this cast; an absent one stays null and
        // gives false.
        KernelConfiguration configuration = (KernelConfiguration) session.readerStore().getTag(0xDF811B);
        return configuration != null && configuration.isEnabled();
    }
}
