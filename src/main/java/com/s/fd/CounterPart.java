package com.s.fd;

/**
 * A count carried by a request.
 */
public final class CounterPart {
    public final int data;

    public CounterPart(int data) {
        this.data = data;
    }
}
