/*
 * State handler for an invalid card response. It keeps the service modules and a response parser,
 * stored exactly as passed in.
 */
package com.zalratec.response;

import com.zalratec.module.Module;
import com.zalratec.state.Handler;

import java.util.List;

/** Handles an invalid card response. */
public class InvalidResponseHandler implements Handler {
    private final List<Module> services;
    private final ResponseParser parser;

    public InvalidResponseHandler(List<Module> services, ResponseParser parser) {
        this.services = services;
        this.parser = parser;
    }
}
