package com.lorrerex.transaction;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.lorrerex.messages.Message;
import com.lorrerex.tlv.CandidateRecord;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A transaction as the message handlers see it: whether its start message is still to be sent,
 * the request that started it, and where its machine goes once the start message is sent.
 */
public final class TransactionData implements TransactionHost {
    public boolean pendingStart;
    public Message request;
    public Completion completion;
    /** The transaction type (9C) asked for. */
    public TlvRecord transactionType;
    /** The card's candidates, and the configuration entries they are matched against. */
    public List<CandidateRecord> candidates = new ArrayList<>();
    public List<TlvSet> accessories = new ArrayList<>();
    /** Each candidate with a configuration entry it matched. */
    public final Matches matches = new Matches();

    public static final class Matches extends ArrayList<Map.Entry<CandidateRecord, TlvSet>> {
        public void add(CandidateRecord candidate, TlvSet entry) {
            add(new AbstractMap.SimpleEntry<>(candidate, entry));
        }
    }

    /** Where the machine goes when the step completes. */
    public interface Completion {
        Identifier state();
    }
}
