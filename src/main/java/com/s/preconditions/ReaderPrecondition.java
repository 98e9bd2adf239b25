package com.s.preconditions;

import com.s.gn.Assessment;
import com.s.ha.TransactionHost;
import com.s.session.KernelContext;

/** The reader side is there: the host has a terminal with a kernel id. */
public final class ReaderPrecondition implements Assessment<Boolean> {
    private final KernelContext host;

    public ReaderPrecondition(TransactionHost host) {
        this.host = (KernelContext) host;
    }

    @Override
    public Boolean performAssessment() {
        return host.terminalHost != null && host.terminalHost.getKernelId() != null;
    }
}
