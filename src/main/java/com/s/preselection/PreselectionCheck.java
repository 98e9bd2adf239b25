package com.s.preselection;

import com.s.engine.Flow;
import com.s.l.Subscriber;
import com.s.ppse.PpseSelectResponse;
import com.s.state.SelectionData;
import com.s.transaction.Step;

public final class PreselectionCheck implements Step {
    @Override
    public final void apply(Subscriber subscriber, Object o) {
        Step.DefaultImpls.apply(this, subscriber, (Flow) o);
    }

    /**
     * Opens the selection session on the card's PPSE response that the flow holds. Without one the
     * session records the error, and EntryPointStep ends with NO_CANDIDATES.
     */
    @Override
    public final void execute(Flow flow) {
        PpseSelectResponse ppse = flow.data().ppse;
        SelectionData.Session session = new SelectionData.Session(ppse);
        if (ppse == null) {
            session.error = "no PPSE response";
        }
        ((SelectionData) flow.business()).open(session);
        flow.built();
    }
}
