/*
 * One-way Gson adapter for transaction status info that writes its hex string, or an empty string
 * when it or its hex is null. On read it skips the value and returns a new default instance.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TsiAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        com.sdk.status.TransactionStatusInfo tsi = (com.sdk.status.TransactionStatusInfo) value;
        String hex;
        if (tsi == null || (hex = tsi.toHexString()) == null) {
            hex = "";
        }
        writer.value(hex);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        reader.skipValue();
        return new com.sdk.status.TransactionStatusInfo();
    }
}
