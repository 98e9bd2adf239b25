package com.s.host;

/**
 * Gives the flow steps the controller that advances the payment flow.
 */
public interface AppManager {
    Object getController();
}
