package com.s.billing;

import com.s.pairing.SdkPairingTcpServer;

/** Handles one kind of pairing message with the server's hub, session handler and connection. */
public abstract class MessageProcessor {
    protected final SdkPairingTcpServer.Hub hub;
    protected final SdkPairingTcpServer.SessionHandler sessionHandler;
    protected final SdkPairingTcpServer.ConnectHandler connectHandler;

    protected MessageProcessor(SdkPairingTcpServer server) {
        this.hub = server.hub;
        this.sessionHandler = server.sessionHandler;
        this.connectHandler = server.connectHandler;
    }

    public abstract void process();
}
