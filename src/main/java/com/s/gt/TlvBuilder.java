/*
 * Collects an outcome, a tag order, and an optional status handler and reader events. build packs
 * them into one TlvSet, hands it to the consumer given at construction, then returns it. outcome
 * is a public field that callers set directly; the other parts arrive through the with methods.
 * Parts stay set after build, so a reused builder includes them again.
 */
package com.s.gt;

import com.gardatia.tags.OutcomeParameterSet;
import com.s.tags.ReaderEvents;
import com.gardatia.tags.StatusHandler;
import com.s.tags.TagOrder;
import com.gardatia.tags.TlvSet;

public final class TlvBuilder implements OutcomeBuilder {
    public OutcomeParameterSet outcome;
    private StatusHandler      statusHandler;
    private TagOrder           order;
    private ReaderEvents       readerEvents;
    /**
     * Receives every set this builder builds, before build returns it.
     */
    private TlvSetConsumer     flow;

    public TlvBuilder(final TlvSetConsumer flow) {
        this.flow = flow;
    }

    @Override
    public final OutcomeBuilder withOrder(final TagOrder order) {
        this.order = order;
        return this;
    }

    @Override
    public final OutcomeBuilder withStatusHandler(final StatusHandler statusHandler) {
        this.statusHandler = statusHandler;
        return this;
    }

    @Override
    public final OutcomeBuilder withReaderEvents(final ReaderEvents readerEvents) {
        this.readerEvents = readerEvents;
        return this;
    }

    @Override
    public final TlvSet build() {
        // outcome and order are mandatory. If either is null, build throws IllegalArgumentException
        // with no message.
        if(outcome != null && order != null) {
            final TlvSet tlvSet = new TlvSet();
            // Entries are added in a fixed order: outcome, order, then the optional status handler
            // and reader events.
            tlvSet.add(outcome);
            tlvSet.add(order);

            if(statusHandler != null) {
                tlvSet.add(statusHandler);
            }

            if(readerEvents != null) {
                tlvSet.add(readerEvents);
            }

            // The consumer gets the set before the caller does, so it is passed on even if the
            // caller ignores the result.
            flow.accept(tlvSet);

            return tlvSet;
        } else {
            throw new IllegalArgumentException();
        }
    }
}
