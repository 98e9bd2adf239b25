/*
 * Gson adapter for ByteFlagId. A value is written as an object with the single field byteInfo,
 * which holds the value's toString text. Reading returns a ByteFlagId built from an empty boolean
 * array.
 */
package com.sdk.logging;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.dm.ByteFlagId;

import java.io.IOException;

public final class ByteInfoAdapter extends TypeAdapter<ByteFlagId> {
    private final String fieldName = "byteInfo";

    @Override
    public ByteFlagId read(JsonReader in) {

        return readInfo(in);
    }

    @Override
    public void write(JsonWriter out, ByteFlagId value) throws IOException {
        writeInfo(out, value);
    }

    public ByteFlagId readInfo(JsonReader in) {
        return new ByteFlagId(new boolean[0]);
    }

    public void writeInfo(JsonWriter out, ByteFlagId value) throws IOException {
        // A null value is written as JSON null rather than as an object with a byteInfo field.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(this.fieldName);
        out.value(value.toString());
        out.endObject();
    }
}
