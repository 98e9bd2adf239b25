package com.s.payload;

/**
 * What a gateway call carries.
 */
public interface Payload {
}
