/*
 * Gson adapter that maps CardholderVerificationMethod to its value string and back, using N_A for
 * a null on write and for any unmatched string on read.
 */
package com.s.dv

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

// Gson adapter for CardholderVerificationMethod
class CardholderVerificationMethodAdapter : TypeAdapter<CardholderVerificationMethod?>() {
    override fun write(out: JsonWriter, value: CardholderVerificationMethod?) {
        out.value(value?.value ?: CardholderVerificationMethod.N_A.value)
    }

    override fun read(reader: JsonReader): CardholderVerificationMethod? {
        val text = reader.nextString()
        // Linear search over values(), so read never returns null.
        return CardholderVerificationMethod.values().find { value ->
            value.value == text
        } ?: CardholderVerificationMethod.N_A
    }
}
