package com.s.decision;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

/** The terminal can go online: its terminal type (9F35) is online capable (low digit 1, 2, 4 or 5). */
public final class TerminalCapabilityCondition implements Assessment<Boolean> {
    private final TransactionSession session;

    public TerminalCapabilityCondition(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        com.gardatia.tags.TlvRecord type = session.readerStore().getTag(0x9F35);
        int digit = type == null ? 0 : type.value().bytes()[0] & 0x0F;
        return digit == 1 || digit == 2 || digit == 4 || digit == 5;
    }
}
