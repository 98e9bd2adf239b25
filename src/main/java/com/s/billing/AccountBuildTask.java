/*
 * Turns an account request into a running session by looking up the logic registered for the
 * request's account category in BusinessLogicMapper. It builds an empty-data session under the
 * request's own category, hands it to the session handler, and only then sends the account
 * response.
 */
package com.s.billing;

import com.s.account.AccountLogic;
import com.s.category.Category;
import com.s.logic.BusinessLogicMapper;
import com.s.pairing.SdkPairingTcpServer;
import com.s.session.EmptyData;
import com.s.session.Session;
import com.s.session.SessionBuilder;
import com.s.tracking.SdkTracker;

/**
 * Handles account messages: starts an empty-data session from the account
 * logic mapped to the message's category and sends the account response.
 */
public final class AccountBuildTask extends MessageProcessor {

    public AccountBuildTask(SdkPairingTcpServer sdkPairingTCPServer) {
        super(sdkPairingTCPServer);
    }

    @Override
    public final void process() {
        SdkTracker tracker = sdkTracker;
        Category category = hub.request.accountCategory();
        if (BusinessLogicMapper.entries.containsKey(category)) {
            // The cast assumes the entry for an account category is an AccountLogic; any other
            // type there fails with ClassCastException.
            AccountLogic logic = (AccountLogic) BusinessLogicMapper.entries.get(category);
            Category sessionCategory = hub.request.category();
            SessionBuilder sessionBuilder = new SessionBuilder();
            sessionBuilder.category = sessionCategory;
            sessionBuilder.connectionCallback = logic.connectionCallback;
            sessionBuilder.messageBuilder = logic.builders.emptyMessageBuilder();
            sessionBuilder.data = new EmptyData();
            Session processor = sessionBuilder.build();
            sessionHandler.handle(processor);
            connectHandler.send(hub.responses.accountResponse());
        } else {
            // An unregistered account category ends here, so no session is started and no response
            // is sent.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }


}
