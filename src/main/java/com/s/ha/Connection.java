package com.s.ha;

import com.s.message.Message;

/**
 * An endpoint's inbox: messages sent are delivered one at a time, in order, on the connection's
 * own thread, once it has been started; messages sent before start() wait.
 */
final class Connection {
    private final Endpoint endpoint;

    private final SerialExecutor executor = new SerialExecutor();

    Connection(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    void start() {
        executor.executor.prestartAllCoreThreads();
    }

    void send(Message message) {
        executor.queue.add(() -> endpoint.deliver(message));
    }
}
