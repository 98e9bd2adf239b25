/*
 * One-way Gson adapter for ReaderSlots that writes their hex string, or an empty string when the
 * object or its hex is null. Reading skips the JSON value and returns a fresh ReaderSlots.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TvrAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        com.s.reader.ReaderSlots tvr = (com.s.reader.ReaderSlots) value;
        String hex;
        if (tvr == null || (hex = tvr.toHexString()) == null) {
            hex = "";
        }
        writer.value(hex);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        reader.skipValue();
        return new com.s.reader.ReaderSlots();
    }
}
