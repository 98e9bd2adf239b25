/*
 * Tests KeyRecoveryStep against signed dynamic data built here with a freshly generated RSA key.
 * signedData lays out the block, hashes it together with the unpredictable number and raises it to
 * the private exponent. The step can then recover the block with the modulus and the public
 * exponent 3 from 9F47. run places the step in a DefaultFlow whose next stage records whether it
 * was reached, and the step passes only when the recomputed hash matches.
 */
package com.s.keyrecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.authentication.AuthenticationState;
import com.s.keys.CardKeys;
import com.s.l.DefaultFlow;
import com.s.session.KernelSession;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.zalratec.crypto.HashCalculator;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KeyRecoveryStepTest {
    private static final byte[] UN = {0x11, 0x22, 0x33, 0x44};
    /**
     * Bytes hashed before the 9F27 record to form the transaction hash.
     */
    private static final byte[] PREFIX = {0x00, 0x00, 0x00, 0x01, 0x00, 0x00};
    private static final byte[] AC = {1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Written after a length byte at the start of the dynamic data, and read back as the accounts
     * block.
     */
    private static final byte[] NUMBER = {(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4};
    private final HashCalculator sha1 = new HashCalculator();

    /** Signed dynamic data of the card key: 6A 05 01 Ld, dynamic data, BB padding, hash, BC. */
    private byte[] signedData(RSAPrivateKey card, byte[] unpredictable, byte[] transactionHash) {
        // A 1024-bit key gives 128 bytes.
        int size = card.getModulus().bitLength() / 8;
        ByteArrayOutputStream dynamic = new ByteArrayOutputStream();
        dynamic.write(NUMBER.length);
        dynamic.writeBytes(NUMBER);
        dynamic.write(0x40);
        dynamic.writeBytes(AC);
        dynamic.writeBytes(transactionHash);
        // The dynamic data is 1 + 4 + 1 + 8 + 20 = 34 bytes.
        byte[] d = dynamic.toByteArray();
        byte[] x = new byte[size];
        Arrays.fill(x, (byte) 0xBB);
        x[0] = 0x6A;
        x[1] = 0x05;
        x[2] = 0x01;
        // x[3] holds the dynamic data length, and the bytes after the data stay BB up to the hash.
        x[3] = (byte) d.length;
        System.arraycopy(d, 0, x, 4, d.length);
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        // The hash covers x[1] through x[size - 22], which is 106 bytes for a 128-byte key,
        // followed by the unpredictable number.
        hashed.write(x, 1, size - 22);
        hashed.writeBytes(unpredictable);
        // The 20-byte SHA-1 fills x[size - 21] through x[size - 2], just before the BC trailer.
        System.arraycopy(sha1.hash(hashed.toByteArray()), 0, x, size - 21, 20);
        x[size - 1] = (byte) 0xBC;
        // toByteArray may add a sign byte or drop leading zeros, so the result is right-aligned
        // below into exactly size bytes.
        byte[] raw = new BigInteger(1, x).modPow(card.getPrivateExponent(), card.getModulus()).toByteArray();
        byte[] out = new byte[size];
        int n = Math.min(raw.length, size);
        System.arraycopy(raw, raw.length - n, out, size - n, n);
        return out;
    }

    private static boolean run(KernelSession session, AuthenticationState state) {
        KeyRecoveryStep step = new KeyRecoveryStep();
        // A one-element array lets the lambda set the flag.
        boolean[] proceeded = new boolean[1];
        DefaultFlow<Object> flow = new DefaultFlow<>();
        // The first stage binds the step to the next subscriber, and it forwards only if the step
        // succeeds.
        flow.lift((subscriber, value) -> Step.Helper.bind(step, subscriber, (TransactionContext) value));
        // Reaching this stage means the step passed the context on.
        flow.lift((subscriber, value) -> proceeded[0] = true);
        flow.begin(new TransactionContext<Object>(null, null, null, state, session));
        return proceeded[0];
    }

    @Test
    public void recoversTheSignedDataWithTheCardKeyAndRejectsAnotherUnpredictableNumber() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The public exponent is 3, matching the single byte in 9F47 below.
        generator.initialize(new RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)));
        RSAPrivateKey card = (RSAPrivateKey) generator.generateKeyPair().getPrivate();
        // A 1024-bit modulus serialises to 129 bytes with a leading sign byte, and dropping that
        // byte leaves the 128 modulus bytes.
        byte[] modulus = Arrays.copyOfRange(card.getModulus().toByteArray(), 1, 129);
        Tlv cid = new Tlv("9F27", new byte[]{0x40});
        // The transaction hash is the SHA-1 of PREFIX followed by the encoded 9F27 record, and it
        // is signed inside the dynamic data.
        byte[] transactionHash = sha1.hash(concat(PREFIX, cid.toByteArray()));
        Tlv sdad = new Tlv("9F4B", signedData(card, UN, transactionHash));
        List<Tlv> response = Arrays.asList(cid, sdad);

        KernelSession session = new KernelSession();
        AuthenticationState state = new AuthenticationState(new KeyRecoveryData(sdad, new Tlv("9F47", new byte[]{3}), cid,
                modulus, UN, new CardKeys((byte) 0x05), PREFIX, response, true));
        assertTrue(run(session, state));
        // block8 receives the 8 bytes that followed 0x40 in the dynamic data.
        assertArrayEquals(AC, session.block8);
        assertArrayEquals(NUMBER, state.getAccountsBlock());
        assertFalse(session.results().isFailed());

        KernelSession other = new KernelSession();
        AuthenticationState otherState = new AuthenticationState(new KeyRecoveryData(sdad, new Tlv("9F47", new byte[]{3}), cid,
                modulus, new byte[]{0, 0, 0, 0}, new CardKeys((byte) 0x05), PREFIX, response, true));
        assertFalse(run(other, otherState));
        assertTrue(other.results().isFailed());
        // On failure nothing is written to block8 and the flow does not continue.
        assertNull(other.block8);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // copyOf pads with zeros, which the arraycopy then overwrites with b.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
