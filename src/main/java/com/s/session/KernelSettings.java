package com.s.session;

/** The settings a kernel is set up with. */
public class KernelSettings {
}
