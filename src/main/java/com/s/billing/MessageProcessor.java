package com.s.billing;

import com.s.pairing.SdkPairingTcpServer;
import com.s.tracking.SdkTracker;

/**
 * Base of the pairing server's message processors: process() handles the message in the hub.
 */
public abstract class MessageProcessor {
    protected final SdkTracker sdkTracker = new SdkTracker();
    protected final SdkPairingTcpServer.Hub hub;
    protected final SdkPairingTcpServer.SessionHandler sessionHandler;
    protected final SdkPairingTcpServer.ConnectHandler connectHandler;

    public MessageProcessor(SdkPairingTcpServer server) {
        this.hub = server.hub;
        this.sessionHandler = server.sessionHandler;
        this.connectHandler = server.connectHandler;
    }

    public abstract void process();
}
