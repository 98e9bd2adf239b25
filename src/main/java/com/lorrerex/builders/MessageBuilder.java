package com.lorrerex.builders;

/**
 * A builder of one type of message, as the registry holds it.
 */
public interface MessageBuilder {
}
