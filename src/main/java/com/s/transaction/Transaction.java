package com.s.transaction;

import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvSet;
import com.s.entry.EntryPointBase;
import com.s.ha.TransactionHost;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * A transaction at application selection: the candidates still to try with their data, the entry
 * point it started from, the terminal, the candidate selected, the command it sends and its
 * outcome's key rank.
 */
public class Transaction implements TransactionHost {
    public final Candidates candidates = new Candidates();
    public EntryPointBase entryPoint;
    public Terminal terminal;
    public Candidate selected;
    public Command command;
    public Outcome outcome;

    /** The candidates in the order they are tried, and the data of each. */
    public static final class Candidates {
        public final Queue<Candidate> pending = new ArrayDeque<>();
        public final Map<Candidate, TlvSet> data = new HashMap<>();

        public Candidate next() {
            return pending.remove();
        }
    }

    public interface Candidate {
        byte[] getIdentifier();
    }

    public interface Terminal {
        KeyRank getKeyRank();

        Object getConfig();
    }

    public interface Command {
        Object getPayload();
    }

    public interface Outcome {
        KeyRank getKeyRank();
    }
}
