package com.s.hf;

import com.gardatia.tags.StatusHandler;
import com.s.outcome.Outcome;

public interface CardGateway {

    com.s.request.Request authorize(com.s.ids.Identifier replyTarget);

    /**
     * Same as authorize, but also takes options and a status handler.
     */
    com.s.request.Request authorizeWithOptions(com.s.ids.Identifier replyTarget, com.s.ids.Identifier serviceReady, StatusHandler statusHandler);

    /**
     * The first commit's form, taking payloads: the kernel's steps call it. A gateway that
     * authorizes only by reply target refuses it.
     */
    default Outcome authorize(com.s.payload.Payload payload) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " authorizes by reply target");
    }

    default Outcome authorizeWithOptions(com.s.payload.Payload payload, com.s.payload.Payload options, StatusHandler statusHandler) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " authorizes by reply target");
    }
}
