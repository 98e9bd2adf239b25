package com.s.apdu;

import com.s.command.CommandData;

import java.util.Arrays;

/**
 * Command data made of a value, followed by a one-byte parameter when one is given.
 */
public final class ParameterPayload implements CommandData {
    private final byte[] bytes;

    public ParameterPayload(byte[] value) {
        bytes = value;
    }

    public ParameterPayload(byte[] value, byte parameter) {
        bytes = Arrays.copyOf(value, value.length + 1);
        bytes[value.length] = parameter;
    }

    @Override
    public byte[] toByteArray() {
        return bytes;
    }
}
