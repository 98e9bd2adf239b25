package com.s.apdu;

import com.s.command.CommandData;

import java.io.ByteArrayOutputStream;

/**
 * Command data made of byte runs written one after the other, in the order given.
 */
public final class ByteArrayPayload implements CommandData {
    private final byte[] bytes;

    public ByteArrayPayload(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        bytes = out.toByteArray();
    }

    @Override
    public byte[] toByteArray() {
        return bytes;
    }
}
