package com.zalratec.module;

/** A kernel service module of one type. */
public class Module {
    private final ModuleType type;

    public Module(ModuleType type) {
        this.type = type;
    }
}
