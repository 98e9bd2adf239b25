package com.s.pairing;

import com.s.category.Category;
import com.s.session.Session;

/**
 * Server end of the paired device's connection, as its message processors see it: the message in
 * hand with its responses, where new sessions go, and where responses are sent.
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

    /** The received message's categories. */
    public interface Request {
        Category accountCategory();

        Category connectCategory();

        Category category();
    }

    public interface Responses {
        Object accountResponse();

        Object connectResponse();
    }

    public interface SessionHandler {
        void handle(Session session);
    }

    public interface ConnectHandler {
        void send(Object response);
    }
}
