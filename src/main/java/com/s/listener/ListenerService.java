package com.s.listener;

import com.s.ez.CardResponder;
import com.s.ez.ConfigListener;
import com.s.ha.ExecutionMode;
import com.s.service.Dispatcher;
import com.s.source.ServiceSource;

/**
 * The platform's listener service: it tells the transaction listener and the card responder what
 * the transaction services send through the dispatcher.
 */
public final class ListenerService {
    public final Dispatcher dispatcher;
    public final ConfigListener listener;
    public final CardResponder cardResponder;

    public ListenerService(
            final Dispatcher dispatcher,
            final ServiceSource serviceSource,
            final ConfigListener listener,
            final CardResponder cardResponder,
            final ExecutionMode messageDispatcher) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.cardResponder = cardResponder;
    }
}
