/*
 * Builds the two requests that start a display step in the reader session. authorizeWithOptions
 * targets the message id and carries the caller's StatusHandler, while authorize targets the
 * outcome id with an empty payload. Both stamp the inherited sourceId as source and the caller's
 * identifier as reply target.
 */
package com.s.er;

import com.s.fd.HandlerPart;
import com.gardatia.tags.StatusHandler;

public final class Authorizer extends com.s.auth.AuthorizerBase implements com.s.hf.CardGateway {
    /**
     * ReaderSession passes the DisplayIds instance held by SdkContext, so these targets match the
     * ids the machine's idle state listens on.
     */
    private final DisplayIds displayIds;

    public Authorizer(final DisplayIds displayIds, final com.s.ids.Identifier messageReady) {
        super(messageReady);

        this.displayIds = displayIds;
    }

    @Override
    public final com.s.request.Request authorizeWithOptions(final com.s.ids.Identifier selectApplication,
                                                            final com.s.ids.Identifier serviceReady,
                                                            final StatusHandler options) {

        final com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
        builder.target = this.displayIds.messageId;
        builder.payload = new HandlerPart(options);
        builder.source = sourceId;
        builder.replyTarget = selectApplication;
        // ContactlessSdk later uses this serviceReady id as the target of its follow-up request.
        builder.secondaryTarget = serviceReady;
        return builder.build();
    }

    @Override
    public final com.s.request.Request authorize(final com.s.ids.Identifier selectApplication) {

        final com.s.request.RequestBuilder builder = new com.s.request.RequestBuilder();
        builder.target = this.displayIds.outcomeId;
        // No secondary target is set here; the outcome id is routed to DefaultStepHandler.
        builder.payload = new com.s.request.EmptyPayload();
        builder.source = sourceId;
        builder.replyTarget = selectApplication;
        return builder.build();
    }
}
