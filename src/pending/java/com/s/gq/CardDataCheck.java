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

import java.util.Optional;

public final class CardDataCheck implements Assessment {

    private final Logger logger;
    private DataStore terminal;
    private KernelFlow flow;

    @Override
    public final Object performAssessment() {
        return checkCardData();
    }

    public CardDataCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        DataRepository dsRepository = (DataRepository) source.getDataRepository();
        // Despite the field name, this reads the card data store.
        terminal = dsRepository.getCardData();
        flow = dsRepository.flow;
    }

    private Optional<TlvSet> checkCardData() {
        TlvRecord pan = terminal.get(Integer.valueOf(90));
        TlvRecord appLabel = terminal.get(Integer.valueOf(24356));
        TlvRecord track2 = terminal.get(Integer.valueOf(140));
        // All three records must be present; any missing one yields an L2 card-data-missing
        // outcome.
        if (pan != null && appLabel != null && track2 != null) {
            pan.getValue().toHex();
            appLabel.getValue().toHex();
            track2.getValue().toHex();
        } else {
            return Optional.of(flow.l2ErrorOutcome(L2Error.CARD_DATA_MISSING));
        }
        return Optional.empty();
    }
}
