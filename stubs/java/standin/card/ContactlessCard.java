package standin.card;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for a contactless EMV payment card in the reader's field. It answers the commands the
 * kernel sends - SELECT (PPSE or an application), GET PROCESSING OPTIONS, READ RECORD and
 * GENERATE AC - from the data it is given, as a card answers from its files: response data, then
 * SW1 SW2 9000. What it does not hold gives 6A82 (file not found) or 6A83 (record not found), an
 * instruction it does not know 6D00, and a GENERATE AC before an application is selected 6985.
 */
public final class ContactlessCard {
    private static final byte[] PPSE_NAME = "2PAY.SYS.DDF01".getBytes();

    private final byte[] ppseFci;
    private final Map<String, byte[]> applications = new HashMap<>();
    private final Map<Integer, byte[]> records = new HashMap<>();
    private byte[] processingOptions;
    private int decision = 0x40;
    private byte[] atc = {0x00, 0x01};
    private byte[] cryptogram = new byte[8];
    private boolean selected;

    /** A card whose payment environment answers SELECT PPSE with this FCI. */
    public ContactlessCard(byte[] ppseFci) {
        this.ppseFci = ppseFci;
    }

    public ContactlessCard withApplication(byte[] aid, byte[] fci) {
        applications.put(Arrays.toString(aid), fci);
        return this;
    }

    public ContactlessCard withProcessingOptions(byte[] response) {
        this.processingOptions = response;
        return this;
    }

    public ContactlessCard withRecord(int sfi, int record, byte[] data) {
        records.put(sfi << 8 | record, data);
        return this;
    }

    /**
     * What the card's risk management decides (the AC type bits: 0x00 AAC, 0x80 ARQC, 0x40 TC), its
     * transaction counter and the cryptogram it gives.
     */
    public ContactlessCard withDecision(int acType, byte[] atc, byte[] cryptogram) {
        this.decision = acType;
        this.atc = atc;
        this.cryptogram = cryptogram;
        return this;
    }

    /** The card's answer to one command APDU. */
    public byte[] transceive(byte[] apdu) {
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        if (cla == 0x00 && ins == 0xA4) {
            if (Arrays.equals(data, PPSE_NAME)) {
                return ok(ppseFci);
            }
            byte[] fci = applications.get(Arrays.toString(data));
            selected = fci != null;
            return fci == null ? status(0x6A82) : ok(fci);
        }
        if (cla == 0x80 && ins == 0xA8) {
            return processingOptions == null ? status(0x6985) : ok(processingOptions);
        }
        if (cla == 0x00 && ins == 0xB2) {
            byte[] record = records.get((p2 >> 3) << 8 | p1);
            return record == null ? status(0x6A83) : ok(record);
        }
        if (cla == 0x80 && ins == 0xAE) {
            return selected ? ok(generateAc(p1 & 0xC0)) : status(0x6985);
        }
        return status(0x6D00);
    }

    /**
     * The card never gives more than the terminal asks: AAC below ARQC below TC. The answer is a
     * format 2 response template (77) with CID, ATC and the cryptogram.
     */
    private byte[] generateAc(int requested) {
        int given = rank(decision) < rank(requested) ? decision : requested;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(new byte[]{(byte) 0x9F, 0x27, 0x01, (byte) given});
        body.writeBytes(new byte[]{(byte) 0x9F, 0x36, (byte) atc.length});
        body.writeBytes(atc);
        body.writeBytes(new byte[]{(byte) 0x9F, 0x26, (byte) cryptogram.length});
        body.writeBytes(cryptogram);
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        template.write(0x77);
        template.write(body.size());
        template.writeBytes(body.toByteArray());
        return template.toByteArray();
    }

    private static int rank(int acType) {
        return acType == 0x40 ? 2 : acType == 0x80 ? 1 : 0;
    }

    private static byte[] ok(byte[] data) {
        byte[] response = Arrays.copyOf(data, data.length + 2);
        response[data.length] = (byte) 0x90;
        return response;
    }

    private static byte[] status(int statusWord) {
        return new byte[]{(byte) (statusWord >> 8), (byte) statusWord};
    }
}
