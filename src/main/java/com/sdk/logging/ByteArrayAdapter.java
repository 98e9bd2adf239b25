/*
 * Gson adapter for byte arrays. Writing turns an array into the encoded string from
 * Codec.bytesToHex, or into JSON null when the array is null. Reading returns a zero-length array
 * whatever the input holds.
 */
package com.sdk.logging;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.ds.Codec;

import java.io.IOException;

/**
 * Type adapter for [ByteArray] which writes the bytes as an encoded string<br>
 *
 */
public final class ByteArrayAdapter extends TypeAdapter<byte[]> {
    @Override
    public byte[] read(JsonReader in) {
        return readBytes(in);
    }

    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        writeBytes(out, value);
    }

    public byte[] readBytes(final JsonReader in) {
        return new byte[0];
    }

    public void writeBytes(JsonWriter out, byte[] value) throws IOException {
        // A null writer means nothing is written. A null array goes to value(null), which Gson
        // writes as JSON null.
        if (out != null) {
            String encoded = value != null ? Codec.bytesToHex(value) : null;
            out.value(encoded);
        }

    }
}
