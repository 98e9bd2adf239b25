package com.zalratec.service;

import com.zalratec.module.Module;

/** Supplies a kernel with its settings and its three service modules. */
public interface ServiceSource {
    Object getSettings();

    Module primaryModule();

    Module secondaryModule();

    Module auxiliaryModule();
}
