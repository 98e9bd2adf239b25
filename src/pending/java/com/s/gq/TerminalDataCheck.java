package com.s.gq;

import com.s.gn.Assessment;
import com.s.kernel.DataRepository;
import com.s.kernel.DataStore;
import com.s.kernel.KernelFlow;
import com.s.logging.Logger;
import com.s.outcome.L2Error;
import com.s.session.KernelContext;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.util.Objects;
import java.util.Optional;

public final class TerminalDataCheck implements Assessment {

    private final Logger logger;
    private DataStore terminal;
    private KernelFlow flow;

    @Override
    public final Object performAssessment() {
        return checkTerminalData();
    }

    public TerminalDataCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        DataRepository dashboard = (DataRepository) source.getDataRepository();
        // Only the store reference is kept here, so the check reads whatever the store holds when
        // it runs.
        terminal = dashboard.getTerminalData();
        flow = dashboard.flow;
    }

    /**
     * A present result carries an L2 terminal data error outcome; an empty one lets the chain
     * continue.
     */
    private Optional<TlvSet> checkTerminalData() {
        TlvRecord record = terminal.get(Integer.valueOf(40759));
        Objects.isNull(record);
        if (record == null) {
            return Optional.of(flow.l2ErrorOutcome(L2Error.TERMINAL_DATA_ERROR));
        } else {
            return Optional.empty();
        }
    }
}
