package com.s.crypto;

/**
 * What the get-CA-public-key command answers.
 */
public interface Command {
}
