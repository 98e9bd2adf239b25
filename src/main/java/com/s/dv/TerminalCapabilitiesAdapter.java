/*
 * One-way Gson adapter for terminal capabilities that writes their hex string. On read it discards
 * the JSON value and returns qualifiers built from an empty list.
 */
package com.s.dv;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TerminalCapabilitiesAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        TerminalCapabilitiesQualifiers qualifiers = (TerminalCapabilitiesQualifiers) value;
        String hex;
        // toHexString runs only when the object is non-null; either null case writes an empty
        // string, not JSON null.
        if (qualifiers == null || (hex = qualifiers.toHexString()) == null) {
            hex = "";
        }
        writer.value(hex);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        reader.skipValue();
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }
}
