/*
 * Checks that a Gson instance with five registered type adapters writes each adapted field of a
 * result as one JSON string, and that it reads the object back. The Result fixture mixes adapted
 * fields with a plain String placed after them, so both tests can show that the adapters leave the
 * rest of the object intact. Writing is checked through a JSON tree and reading through a full
 * string round trip.
 */
package com.s.dv;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.s.reader.ReaderSlots;
import com.sdk.money.Amount;
import com.sdk.status.TransactionStatusInfo;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;

import org.junit.Test;

public class GsonAdaptersTest {

    /** A result as the SDK logs it: each field written by its adapter. */
    static final class Result {
        Amount amount = new Amount(12.5, "USD");
        TerminalCapabilitiesQualifiers capabilities = new TerminalCapabilitiesQualifiers("E0F8C8");
        TransactionStatusInfo tsi = new TransactionStatusInfo();
        /**
         * The ReaderSlots type means this field is written by TvrAdapter; the first test sets one
         * flag on it before writing.
         */
        ReaderSlots tvr = new ReaderSlots();
        CardholderVerificationMethod cvm = CardholderVerificationMethod.SIGNATURE;
        /**
         * Plain field with no adapter; its value surviving a read shows that the adapters before
         * it consume exactly their own tokens.
         */
        String after = "kept";
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Amount.class, new AmountAdapter())
            .registerTypeAdapter(TerminalCapabilitiesQualifiers.class, new TerminalCapabilitiesAdapter())
            .registerTypeAdapter(TransactionStatusInfo.class, new TsiAdapter())
            .registerTypeAdapter(ReaderSlots.class, new TvrAdapter())
            .registerTypeAdapter(CardholderVerificationMethod.class, new CardholderVerificationMethodAdapter())
            .create();

    @Test
    public void writesEachFieldAsItsText() {
        Result result = new Result();
        // With this flag set the adapter writes "0010"; the untouched tsi field writes "00".
        result.tvr.setServiceNotAllowed(true);
        JsonObject json = gson.toJsonTree(result).getAsJsonObject();

        assertEquals("Amount(value=12.5, currency=USD)", json.get("amount").getAsString());
        assertEquals("E0F8C8", json.get("capabilities").getAsString());
        assertEquals("00", json.get("tsi").getAsString());
        assertEquals("0010", json.get("tvr").getAsString());
        assertEquals("signature", json.get("cvm").getAsString());
        // Six keys: the five adapted fields plus after, none dropped or added.
        assertEquals(6, json.size());
    }

    @Test
    public void readsBackWithoutLosingLaterFields() {
        Result read = gson.fromJson(gson.toJson(new Result()), Result.class);

        assertEquals(CardholderVerificationMethod.SIGNATURE, read.cvm);
        // The amount comes back as 0.0, not 12.5, so its text form is not read back into a value.
        assertEquals(0.0, read.amount.getValue(), 0.0);
        assertEquals("kept", read.after);
        // Text the adapter does not know reads as N_A rather than failing.
        assertEquals(CardholderVerificationMethod.N_A, gson.fromJson("\"other\"", CardholderVerificationMethod.class));
    }
}
