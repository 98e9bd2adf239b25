package com.s.ez;

/** The application's handler: flows register their listeners with it. */
public interface ApplicationHandler {
    void register(ConfigListener listener);
}
