package com.sdk.message;

/**
 * A message exchanged with the host; a reply carries its result.
 */
public interface Message {

    Object result();
}
