package com.s.hf;

import com.gardatia.tags.StatusHandler;

public interface CardGateway {

    com.s.request.Request authorize(com.s.ids.Identifier replyTarget);

    /**
     * Same as authorize, but also takes options and a status handler.
     */
    com.s.request.Request authorizeWithOptions(com.s.ids.Identifier replyTarget, com.s.ids.Identifier serviceReady, StatusHandler statusHandler);
}
