package com.zalratec.state;

import com.zalratec.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/** One state: a handler for each event it takes, and a default handler for the others. */
public class State {
    public final String id;
    public Handler defaultHandler;
    public Logger logger = Logger.create("ContactlessReaderSdk::core", State.class.getSimpleName(), "3.0.4");
    final Map<String, Handler> handlers = new HashMap<>();

    public State(String id) {
        this.id = id;
    }

    public State on(String event, Handler handler) {
        handlers.put(event, handler);
        return this;
    }
}
