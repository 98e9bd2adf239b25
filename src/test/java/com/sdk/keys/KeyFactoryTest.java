/*
 * Builds recovered-certificate layouts signed with a real SHA-1 hash. It checks that
 * KeyFactory.createKeys returns null when the PAN disagrees with the certificate's identifier or
 * when a hashed byte is altered.
 */
package com.sdk.keys;

import static org.junit.Assert.assertNull;

import com.sdk.crypto.CryptoProvider;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class KeyFactoryTest {

    private static final CryptoProvider SHA1 = data -> {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    };
    private static final byte[] PAN = {0x47, 0x61, 0x73, (byte) 0x90, 0x01, 0x01, 0x00, 0x10};
    private static final byte[] EXPIRY = {0x12, 0x30};
    private static final byte[] EXPONENT = {0x03};

    /** Recovered certificate of length n: 6A, format, id, expiry, serial, 01, 01, key and exponent lengths, key digits, hash, BC. */
    private static byte[] certificate(int n, byte format, byte[] id, byte[] key, byte[] extra) {
        // The header is 6A, format, identifier, two expiry bytes, three serial bytes and four
        // algorithm and length bytes, which is 11 plus the identifier length. With a 4-byte
        // identifier it is 15.
        int header = 11 + id.length;
        // The last 21 bytes hold the 20-byte hash and BC, and key digits fill the rest. For n = 64
        // that is 64 - 15 - 21 = 28 bytes.
        int digits = n - header - 21;
        byte[] cert = new byte[n];
        // Bytes the key does not reach stay 0xBB as padding.
        Arrays.fill(cert, (byte) 0xBB);
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(0x6A);
        head.write(format);
        head.writeBytes(id);
        head.writeBytes(EXPIRY);
        head.writeBytes(new byte[]{0, 0, 1});
        head.writeBytes(new byte[]{1, 1, (byte) key.length, (byte) EXPONENT.length});
        System.arraycopy(head.toByteArray(), 0, cert, 0, header);
        System.arraycopy(key, 0, cert, header, Math.min(digits, key.length));
        // Key bytes that do not fit become the remainder, which is hashed after the certificate
        // body. A 20-byte key in 28 digit bytes leaves none.
        byte[] remainder = key.length > digits ? Arrays.copyOfRange(key, digits, key.length) : new byte[0];
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        // The hash covers the format byte up to just before the hash (n - 22 bytes), then the
        // remainder, the exponent and any extra data.
        hashed.write(cert, 1, n - 22);
        hashed.writeBytes(remainder);
        hashed.writeBytes(EXPONENT);
        hashed.writeBytes(extra);
        System.arraycopy(SHA1.hash(hashed.toByteArray()), 0, cert, n - 21, 20);
        cert[n - 1] = (byte) 0xBC;
        return cert;
    }

    private static byte[] key(int length) {
        byte[] key = new byte[length];
        for (int i = 0; i < length; i++) {
            key[i] = (byte) (i + 1);
        }
        return key;
    }

    @Test
    public void createKeysGivesNullOnBadHashOrOtherIssuer() {
        byte[] key = key(20);
        byte[] cert = certificate(64, (byte) 0x02, new byte[]{0x47, 0x61, 0x73, (byte) 0xFF}, key, new byte[0]);
        byte[] otherPan = PAN.clone();
        // Changing the second PAN byte makes the PAN disagree with the identifier's second byte
        // 61.
        otherPan[1] = 0x62;
        assertNull(KeyFactory.createKeys(cert, EXPONENT, new byte[0], otherPan, 64, SHA1));
        // Byte 20 lies among the key digits (15 to 42), so flipping one bit breaks the hash check.
        cert[20] ^= 1;
        assertNull(KeyFactory.createKeys(cert, EXPONENT, new byte[0], PAN, 64, SHA1));
    }
}
