package com.zalratec.builders;

/**
 * A message builder registered in MessageBuilders.
 */
public interface ProcessMessageBuilder {
}
