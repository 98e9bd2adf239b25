// Stands in for a contactless EMV payment card that can't be had here: it answers GENERATE AC from its own key and transaction counter.
package standin.card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ContactlessCard {
    private final byte[] key;
    private int atc;
    /** Every command APDU the card was given, in order. */
    public final List<byte[]> received = new ArrayList<>();

    public ContactlessCard(byte[] key, int atc) {
        this.key = key.clone();
        this.atc = atc;
    }

    /**
     * Response data (no status word) for a command APDU, or null when the card does not answer it.
     * GENERATE AC grants the cryptogram type asked for in P1 and answers in format 1: CID, ATC and
     * an 8-byte cryptogram computed with the card's key over the CDOL1 data and the new ATC.
     */
    public byte[] answer(byte[] apdu) {
        received.add(apdu.clone());
        if (apdu.length < 5 || apdu[0] != (byte) 0x80 || apdu[1] != (byte) 0xAE) {
            return null;
        }
        byte[] data = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF));
        atc++;
        byte[] counter = {(byte) (atc >> 8), (byte) atc};
        byte[] cryptogram;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(data);
            cryptogram = Arrays.copyOf(mac.doFinal(counter), 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] response = new byte[13];
        response[0] = (byte) 0x80;
        response[1] = 11;
        response[2] = (byte) (apdu[2] & 0xC0);
        System.arraycopy(counter, 0, response, 3, 2);
        System.arraycopy(cryptogram, 0, response, 5, 8);
        return response;
    }
}
