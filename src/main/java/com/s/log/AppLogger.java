package com.s.log;

/**
 * The logger of a machine part.
 */
public final class AppLogger {
}
