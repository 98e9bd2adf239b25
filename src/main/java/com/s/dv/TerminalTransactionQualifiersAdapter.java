/*
 * Same one-way pattern for terminal transaction qualifiers: the hex string goes out, and reading
 * skips the token and yields qualifiers from an empty list.
 */
package com.s.dv;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TerminalTransactionQualifiersAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        TerminalTransactionQualifiers qualifiers = (TerminalTransactionQualifiers) value;
        String hex;
        // The inline assignment checks for a null object before calling toHexString; a null object
        // or a null result becomes an empty string.
        if (qualifiers == null || (hex = qualifiers.toHexString()) == null) {
            hex = "";
        }
        writer.value(hex);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        reader.skipValue();
        return new TerminalTransactionQualifiers(CollectionsKt.emptyList());
    }
}
