/*
 * Turns a connect request into a session: the logic registered for the request's connect category
 * creates a process session for the request's category. That session goes to the session handler
 * before the connect response is sent.
 */
package com.s.ga;

import com.s.billing.MessageProcessor;
import com.s.category.Category;
import com.s.logic.BusinessLogicMapper;
import com.s.pairing.SdkPairingTcpServer;
import com.s.process.ProcessLogic;
import com.s.session.Session;

/**
 * Handles connect messages: starts a session from the logic mapped to the
 * message's category and sends the connect response.
 */
public final class BuildProcessor extends MessageProcessor {

    public BuildProcessor(SdkPairingTcpServer sdkPairingTCPServer) {
        super(sdkPairingTCPServer);
    }

    @Override
    public final void process() {
        Category category = hub.request.connectCategory();
        if (BusinessLogicMapper.entries.containsKey(category)) {
            Session session = ((ProcessLogic) BusinessLogicMapper.entries.get(category))
                    .createProcessSession(hub.request.category());
            sessionHandler.handle(session);
            connectHandler.send(hub.responses.connectResponse());
        } else {
            // An unregistered connect category throws before any session is handled or response
            // sent.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }


}
