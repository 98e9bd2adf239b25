/*
 * Runs a READ RECORD DefaultCommand against a card object that answers transceive, wraps the reply
 * in CardResponse, and sends it to the command's response factory. A valid reply goes to
 * createResponse, and any other reply goes to createError with the trailer.
 */
package com.sdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.sdk.card.StandInCard;
import com.sdk.message.CardResponse;
import com.sdk.readrecord.TrailerTrimmingResponseFactory;
import com.sdk.record.TemplateRecord;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;

import java.util.Collections;

import org.junit.Test;

public class DefaultCommandTest {

    private static Object exchange(StandInCard card, DefaultCommand command) {
        CardResponse response = new CardResponse(card.transceive(command.getRequest().toByteArray()));
        return response.valid ? command.getResponseFactory().createResponse(response.raw)
                : command.getResponseFactory().createError(response.trailer);
    }

    private static DefaultCommand readRecord(int record, int sfi) {
        // The P2 byte is the SFI shifted left three bits with the low bits 100, which marks P1 as
        // a record number (ISO 7816 READ RECORD). For SFI 1 this gives 0C.
        RequestHeader header = () -> new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) (sfi << 3 | 4)};
        // The request serialises to the four header bytes plus a trailing 00, as the first
        // assertion shows.
        return new DefaultCommand(new ApduRequest<Void>(header, null, 0),
                new TrailerTrimmingResponseFactory(), data -> true);
    }

    @Test
    public void wrapsRequestFactoryAndValidatorForACardExchange() {
        StandInCard card = new StandInCard(HexKt.hexToBytes("1980"), HexKt.hexToBytes("08010100"),
                Collections.singletonMap(1 << 8 | 1, HexKt.hexToBytes("5A084761739001010010")));
        DefaultCommand command = readRecord(1, 1);
        assertArrayEquals(HexKt.hexToBytes("00B2010C00"), command.getRequest().toByteArray());
        assertArrayEquals(HexKt.hexToBytes("5A084761739001010010"), ((TemplateRecord) exchange(card, command)).getBytes());
        // Record 2 has no entry, so the reply is invalid and the error path yields
        // ReadRecordError.
        assertTrue(exchange(card, readRecord(2, 1)) instanceof ReadRecordError);
    }
}
