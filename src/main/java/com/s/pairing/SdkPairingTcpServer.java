package com.s.pairing;

import com.s.category.Category;
import com.s.session.Session;

/**
 * What the pairing server gives its message processors: the message being handled (hub), where
 * started sessions go, and the connection that answers.
 */
public final class SdkPairingTcpServer {
    public final Hub hub;
    public final SessionHandler sessionHandler;
    public final ConnectHandler connectHandler;

    public SdkPairingTcpServer(Hub hub, SessionHandler sessionHandler, ConnectHandler connectHandler) {
        this.hub = hub;
        this.sessionHandler = sessionHandler;
        this.connectHandler = connectHandler;
    }

    public static final class Hub {
        public final Request request;
        public final Responses responses;

        public Hub(Request request, Responses responses) {
            this.request = request;
            this.responses = responses;
        }
    }

    public interface Request {
        Category connectCategory();

        Category category();
    }

    public interface Responses {
        Object connectResponse();
    }

    public interface SessionHandler {
        void handle(Session session);
    }

    public interface ConnectHandler {
        void send(Object response);
    }
}
