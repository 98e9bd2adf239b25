package com.s.hc;

/** What comes back for a command. */
public interface ConnectionCallback {
}
