package com.sdk.card;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Stands in for a contactless EMV card (NFC IsoDep) that the SDK's APDU executor talks to. It
 * answers GET PROCESSING OPTIONS with a format-2 template (77) of its AIP and AFL, READ RECORD with
 * its record in a template 70, or 6A83 for a record it does not hold, EXCHANGE RELAY RESISTANCE DATA
 * with a format-1 template (80) of its relay resistance data when it has some, GET DATA with the
 * data object it holds under the tag of P1 P2 (or 6A88), UPDATE RECORD by writing the record, and
 * any other command with 6D00.
 */
public final class StandInCard {
    private final byte[] aip;
    private final byte[] afl;
    private final Map<Integer, byte[]> records;
    private byte[] relayResistanceData;
    private final Map<Integer, byte[]> dataObjects = new java.util.HashMap<>();

    /**
     * records are keyed by (SFI << 8) | record number.
     */
    public StandInCard(byte[] aip, byte[] afl, Map<Integer, byte[]> records) {
        this.aip = aip;
        this.afl = afl;
        this.records = records;
    }

    /**
     * Lets the card answer EXCHANGE RELAY RESISTANCE DATA: its entropy (4 bytes), then its minimum
     * and maximum processing times and estimated transmission time, in units of 100 us.
     */
    public StandInCard withRelayResistance(byte[] entropy, int minTime, int maxTime, int transmissionTime) {
        relayResistanceData = concat(entropy, new byte[]{(byte) (minTime >> 8), (byte) minTime,
                (byte) (maxTime >> 8), (byte) maxTime, (byte) (transmissionTime >> 8), (byte) transmissionTime});
        return this;
    }

    /** A data object that GET DATA gives, under its two-byte tag. */
    public StandInCard withDataObject(int tag, byte[] value) {
        dataObjects.put(tag, value);
        return this;
    }

    public byte[] transceive(byte[] apdu) {
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        if (cla == 0x80 && ins == 0xA8) {
            return reply(tlv(0x77, concat(tlv(0x82, aip), tlv(0x94, afl))), 0x9000);
        }
        if (cla == 0x00 && ins == 0xB2) {
            int key = ((apdu[3] & 0xFF) >> 3) << 8 | (apdu[2] & 0xFF);
            byte[] record = records.get(key);
            return record == null ? reply(new byte[0], 0x6A83) : reply(tlv(0x70, record), 0x9000);
        }
        if (cla == 0x00 && ins == 0xDC) {
            records.put(((apdu[3] & 0xFF) >> 3) << 8 | (apdu[2] & 0xFF), java.util.Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)));
            return reply(new byte[0], 0x9000);
        }
        if (cla == 0x80 && ins == 0xCA) {
            byte[] value = dataObjects.get((apdu[2] & 0xFF) << 8 | (apdu[3] & 0xFF));
            return value == null ? reply(new byte[0], 0x6A88)
                    : reply(concat(new byte[]{apdu[2], apdu[3], (byte) value.length}, value), 0x9000);
        }
        if (cla == 0x80 && ins == 0xEA && relayResistanceData != null) {
            return reply(tlv(0x80, relayResistanceData), 0x9000);
        }
        return reply(new byte[0], 0x6D00);
    }

    private static byte[] tlv(int tag, byte[] value) {
        return concat(new byte[]{(byte) tag, (byte) value.length}, value);
    }

    private static byte[] reply(byte[] body, int statusWord) {
        return concat(body, new byte[]{(byte) (statusWord >> 8), (byte) statusWord});
    }

    private static byte[] concat(byte[] first, byte[] second) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(first);
        out.writeBytes(second);
        return out.toByteArray();
    }
}
