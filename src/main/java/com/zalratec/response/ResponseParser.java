package com.zalratec.response;

import com.zalratec.module.Module;

import java.util.List;

/** Parses card responses for the response handlers. */
public class ResponseParser {
    private final List<Module> services;

    public ResponseParser(List<Module> services) {
        this.services = services;
    }
}
