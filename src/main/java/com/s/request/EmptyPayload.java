package com.s.request;

/**
 * The payload of a request that carries nothing.
 */
public final class EmptyPayload {
}
