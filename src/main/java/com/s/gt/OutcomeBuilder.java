/*
 * Fluent builder contract: each with method returns the builder for chaining, and build assembles
 * the collected parts into a TlvSet.
 */
package com.s.gt;

import com.s.tags.ReaderEvents;
import com.gardatia.tags.StatusHandler;
import com.s.tags.TagOrder;
import com.gardatia.tags.TlvSet;

public interface OutcomeBuilder {
    OutcomeBuilder withReaderEvents(final ReaderEvents readerEvents);

    OutcomeBuilder withOrder(final TagOrder order);

    OutcomeBuilder withStatusHandler(final StatusHandler statusHandler);

    TlvSet build();
}
