/*
 * Checks recovery of ICC dynamic data from signed dynamic application data. signed builds a
 * 96-byte block around the dynamic data and signs it with a 768-bit RSA key. The processors get
 * only the modulus, yet they recover the data for exponents 3 and 65537. BasicProcessor yields the
 * number, cryptogram type, cryptogram and hash, and ExtendedProcessor also reads fourteen trailing
 * relay-resistance bytes. Data too short for the extended layout, or a modulus that does not match
 * the key, throws InvalidDataException.
 */
package com.zalratec.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zalratec.crypto.HashCalculator;
import com.zalratec.exception.InvalidDataException;
import com.zalratec.icc.DynamicData;
import com.zalratec.icc.RelayResistanceData;

import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

public class BasicProcessorTest {
    /**
     * Made once in makeKey and shared by all tests.
     */
    static RSAPrivateKey icc;
    /**
     * icc's modulus right-aligned into the 96 bytes the processors are given.
     */
    static byte[] modulus;
    static final byte[] DN = {1, 2, 3, 4, 5, 6, 7, 8};
    static final byte[] AC = {(byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5, (byte) 0xA6, (byte) 0xA7, (byte) 0xA8};
    /**
     * Four terminal entropy bytes, four device entropy bytes, then three two-byte times: minimum,
     * maximum and transmission.
     */
    static final byte[] RR = {0x11, 0x12, 0x13, 0x14, 0x21, 0x22, 0x23, 0x24, 0x00, 0x10, 0x00, 0x20, 0x00, 0x30};

    @BeforeClass
    public static void makeKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(768, BigInteger.valueOf(3)));
        icc = (RSAPrivateKey) generator.generateKeyPair().getPrivate();
        // 768 bits make 96 bytes, and fit drops the sign byte toByteArray may add.
        modulus = fit(icc.getModulus().toByteArray(), 96);
    }

    /**
     * Right-aligns raw into length bytes, dropping extra leading bytes and zero-filling on the
     * left.
     */
    static byte[] fit(byte[] raw, int length) {
        byte[] out = new byte[length];
        int n = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - n, out, length - n, n);
        return out;
    }

    /** Signed dynamic application data holding ICC dynamic data: DN length, DN, CID, AC, hash, then extra. */
    static byte[] signed(byte[] extra) {
        return signed(extra, icc);
    }

    static byte[] signed(byte[] extra, RSAPrivateKey key) {
        byte[] hash = new byte[20];
        Arrays.fill(hash, (byte) 0x33);
        // 38 fixed bytes: number length 1, number 8, type 1, cryptogram 8, hash 20.
        byte[] iccData = new byte[38 + extra.length];
        iccData[0] = 8;
        System.arraycopy(DN, 0, iccData, 1, 8);
        // Cryptogram information 9A; its top two bits, 9A AND C0, give the type 80 the processors
        // report.
        iccData[9] = (byte) 0x9A;
        System.arraycopy(AC, 0, iccData, 10, 8);
        // A fixed hash of twenty 33 bytes; only its length is asserted.
        System.arraycopy(hash, 0, iccData, 18, 20);
        System.arraycopy(extra, 0, iccData, 38, extra.length);
        // Block: 6A, 05, 01, the data length at byte 3, the data from byte 4, BB filler and BC at
        // byte 95. With RR the data is 52 bytes and ends at byte 55.
        byte[] block = new byte[96];
        Arrays.fill(block, (byte) 0xBB);
        block[0] = 0x6A;
        block[1] = 0x05;
        block[2] = 0x01;
        block[3] = (byte) iccData.length;
        System.arraycopy(iccData, 0, block, 4, iccData.length);
        block[95] = (byte) 0xBC;
        // Signs with the private exponent, and fit trims a sign byte or restores leading zeros to
        // keep 96 bytes.
        return fit(new BigInteger(1, block).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray(), 96);
    }

    @Test
    public void basicLayoutGivesNumberTypeCryptogramAndHash() {
        DynamicData data = new BasicProcessor(signed(new byte[0]), modulus, new HashCalculator()).getDynamicData();
        assertArrayEquals(DN, data.getIccDynamicNumber());
        assertEquals((byte) 0x80, data.getCryptogramType());
        assertArrayEquals(AC, data.getApplicationCryptogram());
        // Only the hash length of 20 is checked, not its bytes.
        assertEquals(20, data.getTransactionDataHash().length);
    }

    @Test
    public void aKeyWithExponent65537Recovers() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // F4 is public exponent 65537; the processor still receives only the modulus.
        generator.initialize(new RSAKeyGenParameterSpec(768, RSAKeyGenParameterSpec.F4));
        RSAPrivateKey key = (RSAPrivateKey) generator.generateKeyPair().getPrivate();
        DynamicData data = new BasicProcessor(signed(new byte[0], key), fit(key.getModulus().toByteArray(), 96), new HashCalculator()).getDynamicData();
        assertArrayEquals(AC, data.getApplicationCryptogram());
    }

    @Test
    public void relayResistanceLayoutAddsItsFields() {
        DynamicData data = new ExtendedProcessor(signed(RR), modulus, new HashCalculator()).getDynamicData();
        RelayResistanceData rr = (RelayResistanceData) data;
        assertArrayEquals(AC, data.getApplicationCryptogram());
        // The extra bytes split in order into 4, 4, 2, 2 and 2.
        assertArrayEquals(Arrays.copyOfRange(RR, 0, 4), rr.getTerminalEntropy());
        assertArrayEquals(Arrays.copyOfRange(RR, 4, 8), rr.getDeviceEntropy());
        assertArrayEquals(new byte[]{0x00, 0x10}, rr.getMinProcessingTime());
        assertArrayEquals(new byte[]{0x00, 0x20}, rr.getMaxProcessingTime());
        assertArrayEquals(new byte[]{0x00, 0x30}, rr.getTransmissionTime());
    }

    @Test
    public void shortDataOrWrongKeyFails() {
        // Without the fourteen extra bytes, the extended layout runs past the recovered data.
        assertThrows(InvalidDataException.class, () -> new ExtendedProcessor(signed(new byte[0]), modulus, new HashCalculator()));
        byte[] other = modulus.clone();
        // Flipping one bit of the last byte makes a modulus different from the signing key's.
        other[95] ^= 2;
        assertThrows(InvalidDataException.class, () -> new BasicProcessor(signed(new byte[0]), other, new HashCalculator()));
    }
}
