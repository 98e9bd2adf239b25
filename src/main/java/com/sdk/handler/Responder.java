package com.sdk.handler;

import com.sdk.message.Message;

/** Sends a step's message on. */
public interface Responder {

    void respond(Message message);
}
