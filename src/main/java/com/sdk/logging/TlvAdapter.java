/*
 * Gson adapter for Tlv. A value is written as an object whose single field, tlv, holds
 * String.valueOf of the value. Reading returns a new Tlv made from an empty string.
 */
package com.sdk.logging;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TlvAdapter extends TypeAdapter<Tlv> {
    @Override
    public Tlv read(JsonReader in) {
        return readTlv(in);
    }

    @Override
    public void write(JsonWriter out, Tlv value) throws IOException {
        writeTlv(out, value);
    }

    public Tlv readTlv(JsonReader in) {
        return new Tlv("");
    }

    public void writeTlv(JsonWriter out, Tlv value) throws IOException {
        out.beginObject();
        out.name("tlv");
        // Through String.valueOf, a null Tlv is written as the text null inside the object, not as
        // JSON null.
        out.value(String.valueOf(value));
        out.endObject();
    }
}
