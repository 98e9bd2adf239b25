package com.s.apdu;

import com.talrolio.mpos.sdk.cardreader.CardReader;

/**
 * Makes and sends the READ RECORD commands of a chain: each reads the record last selected, in the
 * file its reference control parameter (P2: SFI in the five high bits, then 100) names.
 */
public final class CommandFactory {
    private final CardReader reader;
    private int record;
    private int referenceControlParameter;

    public CommandFactory(CardReader reader) {
        this.reader = reader;
    }

    /** The record the next commands read. */
    public void select(int record, int referenceControlParameter) {
        this.record = record;
        this.referenceControlParameter = referenceControlParameter;
    }

    /** READ RECORD of the selected record, carrying data (none when null), expecting le bytes (0: any). */
    public Apdu create(int le, byte[] data) {
        return new Apdu((byte) 0x00, (byte) 0xB2, (byte) record, (byte) referenceControlParameter, data, (byte) le);
    }

    /** The card's answer to command. */
    public CardReader.Response send(Apdu command) {
        return reader.transmit(command.toBytes());
    }
}
