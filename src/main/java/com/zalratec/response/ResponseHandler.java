package com.zalratec.response;

import com.zalratec.module.Module;
import com.zalratec.state.Handler;

import java.util.List;

/** Handler of a card response, with the handlers for a valid and an invalid one. */
public class ResponseHandler implements Handler {
    private final List<Module> services;
    private final ValidResponseHandler valid;
    private final InvalidResponseHandler invalid;

    public ResponseHandler(List<Module> services, ValidResponseHandler valid, InvalidResponseHandler invalid) {
        this.services = services;
        this.valid = valid;
        this.invalid = invalid;
    }
}
