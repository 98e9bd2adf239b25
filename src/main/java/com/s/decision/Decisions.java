package com.s.decision;

import com.gardatia.tags.TlvRecord;
import com.s.gt.TransactionSession;

final class Decisions {
    private Decisions() {
    }

    /** The top two bits of the cryptogram information data (9F27): 00 AAC, 40 TC, 80 ARQC; -1 without it. */
    static int cryptogramType(TransactionSession session) {
        TlvRecord cid = session.emvStore().getTag(0x9F27);
        return cid == null ? -1 : cid.value().bytes()[0] & 0xC0;
    }
}
