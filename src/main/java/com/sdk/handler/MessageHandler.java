package com.sdk.handler;

/**
 * Handles the messages addressed to a kernel.
 */
public class MessageHandler {
}
