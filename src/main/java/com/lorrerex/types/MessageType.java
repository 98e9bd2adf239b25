package com.lorrerex.types;

/**
 * The type of a message; it keys the message builders.
 */
public interface MessageType {
}
