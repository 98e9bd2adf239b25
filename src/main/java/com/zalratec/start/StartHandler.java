package com.zalratec.start;

import com.zalratec.module.Module;
import com.zalratec.state.Handler;

import java.util.List;

/** Handles the start event of a kernel run. */
public class StartHandler implements Handler {
    private final List<Module> services;

    public StartHandler(List<Module> services) {
        this.services = services;
    }
}
