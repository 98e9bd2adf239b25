/*
 * One-way Gson adapter that writes an amount as its toString text. Reading discards the JSON value
 * and returns a fresh default amount.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AmountAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        com.sdk.money.Amount amount = (com.sdk.money.Amount) value;
        // A null writer skips output entirely; a null amount writes JSON null.
        if(writer != null) {
            String text;
            if(amount != null) {
                text = amount.toString();
            } else {
                text = null;
            }

            writer.value(text);
        }

    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        reader.skipValue();
        // Both values at their defaults.
        return new com.sdk.money.Amount(0.0D, null);
    }
}
