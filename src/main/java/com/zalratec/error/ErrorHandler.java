package com.zalratec.error;

import com.zalratec.state.Handler;

/** Handles the error event in a state. */
public class ErrorHandler implements Handler {

    public ErrorHandler() {
    }
}
