package com.s.hf;

import com.s.outcome.Outcome;
import com.gardatia.tags.StatusHandler;

public interface CardGateway {

    Outcome authorize(com.s.payload.Payload payload);

    /**
     * Same as authorize, but also takes options and a status handler.
     */
    Outcome authorizeWithOptions(com.s.payload.Payload payload, com.s.payload.Payload options, StatusHandler statusHandler);
}
