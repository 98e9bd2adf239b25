package com.zalratec.response;

import com.zalratec.module.Module;
import com.zalratec.state.Handler;

import java.util.List;

/** Handles every event of the process state. */
public class CommandHandler implements Handler {
    private final List<Module> services;

    public CommandHandler(List<Module> services) {
        this.services = services;
    }
}
