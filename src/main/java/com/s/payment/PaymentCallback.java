package com.s.payment;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.host.TransactionState;
import com.s.platform.PlatformId;

import java.util.List;

/**
 * A payment as the reader's steps see it: the platforms it runs on, its details, its session, and
 * what the card's replies gave.
 */
public final class PaymentCallback extends com.s.transaction.Transaction implements TransactionState {
    public final Platform platform;
    public final Details details;
    public final SessionInfo sessionInfo;
    public List<TlvRecord> records;
    public TlvSet values;
    public TlvRecord cardRecord;
    /** The payment's tag sets, and the key rank of its application. */
    public final TagStore tagStore = new TagStore();
    public com.gardatia.tags.KeyRank rank;

    public PaymentCallback(Platform platform, Details details, SessionInfo sessionInfo) {
        this.platform = platform;
        this.details = details;
        this.sessionInfo = sessionInfo;
    }

    public interface Platform {
        PlatformId current();

        PlatformId target();
    }

    public interface Details {
        Object summary();

        Object state();
    }

    public interface SessionInfo {
        Object getId();
    }
}
