package com.s.session;

import com.s.transaction.StepSequence;
import com.sdk.tags.TagRegistry;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;

public class KernelSession {
    private final State state = new State();
    private final Results results = new Results();
    /** Whether the optional checks also run the availability and extended checks. */
    public boolean extendedChecks;
    /** The cryptogram that offline authentication recovered. */
    public byte[] block8;
    /** Whether the kernel is available, as the optional checks log it. */
    public final Availability availability = new Availability();
    private final TagRegistry tagStore = new TagRegistry(new ArrayList<>());

    public Results results() {
        return results;
    }

    /** The session's kernel state. */
    public State state() {
        return state;
    }

    /** The session's data object with tag; a bare kernel session holds none. */
    public Tlv findTlv(String tag) {
        return null;
    }

    /** The tags whose values the optional checks store. */
    public TagRegistry tagStore() {
        return tagStore;
    }

    /** Whether the kernel is available. */
    public static class Availability {
        public boolean available;

        public boolean isAvailable() {
            return available;
        }
    }

    /** What a kernel session holds while its steps run. */
    public static class State {
        public Object scheduler;
    }

    /** How the session's checks ended. */
    public static class Results {
        private boolean failed;

        public void markFailed() {
            failed = true;
        }

        public boolean isFailed() {
            return failed;
        }
    }

    private StepSequence steps;

    /** Installs the steps the kernel runs, in the order they were added. */
    public void setSteps(StepSequence steps) {
        this.steps = steps;
    }

    public StepSequence steps() {
        return steps;
    }
}
