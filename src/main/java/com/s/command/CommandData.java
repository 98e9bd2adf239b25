package com.s.command;

import com.s.dt.ByteArrayConvertible;

/**
 * The data field of a card command, as a payload builder makes it.
 */
public interface CommandData extends ByteArrayConvertible {
}
