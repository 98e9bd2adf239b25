/*
 * Checks how the outcome dispatcher turns each result into a transaction outcome sent to the
 * listener. Each call is expected to add one outcome carrying its type, a UI message or status,
 * and the context's TLV as the data record; while the context reports active, nothing is sent.
 * routeOutcome picks its outcome from the processing data, where the selected candidate's flags
 * together with the terminal qualifiers decide between an online request, another interface and a
 * decline.
 */
package com.galvevik.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.cvmdata.CvmData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;


import org.junit.Test;

public class OutcomeDispatcherTest {
    final Contexts c = new Contexts();
    /**
     * The dispatcher sends through the recording listener, so c.outcomes grows by one for each
     * outcome sent.
     */
    final OutcomeDispatcher dispatcher = new OutcomeDispatcher(c.context, c.listener);

    /**
     * Returns the newest outcome; it throws IndexOutOfBoundsException if nothing was sent.
     */
    TransactionOutcome last() {
        return c.outcomes.get(c.outcomes.size() - 1);
    }

    @Test
    public void turnsEachResultIntoItsOutcome() {
        dispatcher.approved();
        assertSame(OutcomeType.APPROVED, last().type);
        assertSame(UiRequest.MessageIdentifier.APPROVED, last().parameters.getUiRequestOnOutcome().getMessageIdentifier());
        // The data record is the single 9F26 TLV that the proxy context returns for getTlv.
        assertEquals("[9F26=0102]", String.valueOf(last().parameters.getDataRecord()));
        dispatcher.declined();
        assertSame(OutcomeType.DECLINED, last().type);
        assertSame(UiRequest.MessageIdentifier.NOT_AUTHORISED, last().parameters.getUiRequestOnOutcome().getMessageIdentifier());
        dispatcher.onlineRequest();
        assertSame(OutcomeType.ONLINE_REQUEST, last().type);
        dispatcher.tryAgain(TryAgainOutcomeType.CD_CVM);
        assertSame(OutcomeType.TRY_AGAIN, last().type);
        dispatcher.endWithStatus(EndStatus.READY_TO_READ, UiRequest.MessageIdentifier.PRESENT_CARD, false);
        assertSame(OutcomeType.END_APPLICATION, last().type);
        assertSame(UiRequest.Status.READY_TO_READ, last().parameters.getUiRequestOnOutcome().getStatus());
        // Five dispatch calls give five outcomes, because the context stays inactive and
        // suppresses none of them.
        assertEquals(5, c.outcomes.size());
    }

    @Test
    public void sendsNothingOnceTheContextIsActive() {
        c.active = true;
        dispatcher.approved();
        assertTrue(c.outcomes.isEmpty());
    }

    @Test
    public void routesByKernelFlagsAndReader() {
        // With no candidate set by the test and qualifier byte 00, routing asks for online
        // processing.
        c.data = new ProcessingData(new CvmData(new byte[2]), new TerminalTransactionQualifiers(new byte[]{0x00}));
        dispatcher.routeOutcome();
        assertSame(OutcomeType.ONLINE_REQUEST, last().type);

        // With a candidate built with only its last flag set and qualifier byte 10, routing
        // switches to another interface and prefers contact chip or magnetic stripe.
        c.data.Terminal.selectedCandidate = new Connect(false, false, true);
        c.data.terminalData().qualifiers = new TerminalTransactionQualifiers(new byte[]{0x10});
        dispatcher.routeOutcome();
        assertSame(OutcomeType.TRY_ANOTHER_INTERFACE, last().type);
        assertSame(AlternateInterface.CONTACT_CHIP_OR_MAG_STRIPE, last().parameters.getAlternateInterfacePreference());

        // The same candidate with qualifier 00 declines instead of going online, so the result
        // depends on both the candidate and the qualifiers.
        c.data.terminalData().qualifiers = new TerminalTransactionQualifiers(new byte[]{0x00});
        dispatcher.routeOutcome();
        assertSame(OutcomeType.DECLINED, last().type);
    }
}
