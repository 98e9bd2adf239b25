package com.zalratec.transaction;

import com.gardatia.tags.TlvRecord;
import com.s.ha.TransactionHost;
import com.zalratec.keys.BuilderKey;

/**
 * One contactless transaction at the entry point: its kernel, command counter, outcome and what
 * the steps record.
 */
public final class ContactlessTransaction implements TransactionHost {
    public final Kernel kernel;
    public final CommandCounter commandCounter = new CommandCounter();
    public final Outcome outcome;
    public boolean finished;
    public TransactionRecord record;
    public TlvRecord transactionType;
    public TlvRecord extendedData;
    /** The records and raw data of the card's last response. */
    public java.util.List<TlvRecord> records;
    public com.zalratec.bytes.ByteValue rawData;

    public ContactlessTransaction(Kernel kernel, Outcome outcome) {
        this.kernel = kernel;
        this.outcome = outcome;
    }

    public interface Kernel {
        BuilderKey processBuilderKey();

        BuilderKey responseBuilderKey();

        Object context();
    }

    public interface Outcome {
        Object value();
    }

    /** Numbers the commands sent to the card, from 1. */
    public static final class CommandCounter {
        private int count;

        public int next() {
            return ++count;
        }
    }
}
