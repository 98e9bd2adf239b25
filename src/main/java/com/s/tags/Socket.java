package com.s.tags;

/** The kernel configuration as the magstripe processor reads it. */
public interface Socket {
    boolean isMagstripeSupported();
}
