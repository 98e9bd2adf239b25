/*
 * Checks how the machine of a ReaderSession handles two authorizer requests. A request built with
 * a service target and card data passes the card data to the response sink and sends one empty
 * follow-up to that service. A request built with only a reply target does neither. Sent requests
 * and passed-on responses are collected in two lists given to the session's constructor.
 */
package com.s.er;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.StatusHandler;
import com.s.fsm.DefaultMachine;
import com.s.ids.IdSource;
import com.s.ids.Identifier;
import com.s.request.EmptyPayload;
import com.s.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReaderSessionTest {
    final List<Request> sent = new ArrayList<>();
    final List<StatusHandler> responses = new ArrayList<>();
    final com.s.deps.ServiceSource deps = new com.s.deps.ServiceSource() {
        final Identifier primary = new Identifier(IdSource.next(), "PRIMARY");
        final Identifier secondary = new Identifier(IdSource.next(), "SECONDARY");
        @Override public Object environment() { return null; }
        @Override public Identifier primaryId() { return primary; }
        @Override public Identifier secondaryId() { return secondary; }
    };
    /**
     * Requests the session sends go to sent and data it passes on goes to responses; the last
     * argument is null.
     */
    final ReaderSession session = new ReaderSession(sent::add, deps, responses::add, null);
    final Identifier selectApplication = new Identifier(IdSource.next(), "SELECT_APPLICATION");

    @Test
    public void displayRequestHandsTheCardDataOnAndAsksTheServiceToGoOn() {
        Identifier serviceReady = new Identifier(IdSource.next(), "SERVICE_READY");
        StatusHandler cardData = new StatusHandler() { };
        // The session's own authorizer builds the request, with selectApplication as the place
        // replies belong.
        Request request = ((Authorizer) session.createAuthorizer()).authorizeWithOptions(selectApplication, serviceReady, cardData);

        ((DefaultMachine) session.machine).handle(request);

        // The card data object is passed on unchanged, and only once.
        assertEquals(List.of(cardData), responses);
        // The one sent request targets serviceReady, keeps the original source, asks for replies
        // at selectApplication and carries an empty payload.
        Request followUp = sent.get(0);
        assertSame(serviceReady, followUp.target());
        assertSame(selectApplication, followUp.replyTarget());
        assertSame(request.source(), followUp.source());
        assertTrue(followUp.payload() instanceof EmptyPayload);
    }

    @Test
    public void outcomeRequestGoesToTheDefaultHandlerAndSendsNothing() {
        Request request = ((Authorizer) session.createAuthorizer()).authorize(selectApplication);

        ((DefaultMachine) session.machine).handle(request);

        assertTrue(responses.isEmpty());
        // Without options the machine neither passes data on nor sends a follow-up.
        assertTrue(sent.isEmpty());
        // The reply target still comes from authorize's argument.
        assertSame(selectApplication, request.replyTarget());
    }
}
