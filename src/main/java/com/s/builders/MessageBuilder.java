package com.s.builders;

/** A message builder registered in BuilderRegistry. */
public interface MessageBuilder {
}
