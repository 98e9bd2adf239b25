package com.sdk.message;

import com.sdk.mode.ProcessingMode;

import java.util.HashMap;

/**
 * Encapsulates the response bytes from an ICC interaction
 *
 */
public final class CardResponse {

    /**
     * Process message builders, keyed by processing mode
     */
    public static HashMap<ProcessingMode, ProcessMessageBuilder> entries = new HashMap<>();

    /**
     * The raw bytes received from the ICC
     */
    public byte[] raw;

    /**
     * The last two bytes of the response
     */
    public byte[] trailer;

    /**
     * The response without its last two bytes
     */
    public byte[] body;

    /**
     * Whether the trailer bytes are 90 00
     */
    public boolean valid;

    public long ttl;

    /**
     * Input shorter than 2 bytes gives an invalid response with an empty body, a zero trailer and
     * a 2-byte zero raw array.
     */
    public CardResponse(byte[] raw) {

        //Check body is large enough (at least 2 bytes)
        if(raw == null || raw.length < 2) {
            valid = false;
            this.body = new byte[0];
            this.trailer = new byte[2];
            this.raw = new byte[2];
        } else {
            //See if its valid by reading trailer bytes
            this.raw = raw;
            if(raw.length > 2) {
                this.body = new byte[raw.length - 2];
                System.arraycopy(raw, 0, body, 0, raw.length - 2);
            } else {
                this.body = new byte[0];
            }
            this.trailer = new byte[]{raw[raw.length - 2], raw[raw.length - 1]};
            // The mask is needed because byte is signed and 0x90 would otherwise compare as
            // negative.
            if((trailer[0] & 0xFF) == 0x90 && trailer[1] == 0x00) {
                valid = true;
            }
        }
    }

    /**
     * With the one-argument constructor ttl stays 0.
     */
    public CardResponse(byte[] raw, long ttl) {
        this(raw);
        this.ttl = ttl;
    }

    /**
     * The length check keeps an empty body from throwing.
     */
    public boolean hasTag70() {
        return body.length > 0 && body[0] == (byte) 0x70;
    }

    public boolean hasTag80() {
        return body.length > 0 && body[0] == (byte) 0x80;
    }

    public boolean hasTag77() {
        return body.length > 0 && body[0] == (byte) 0x77;
    }

}
