package com.zalratec.crypto;

import com.zalratec.exception.CryptoException;

import java.math.BigInteger;

/** Raw RSA public-key operation, as used to recover certificate and signature data. */
public class RsaCipher {
    /** data^exponent mod modulus, as many bytes as the modulus. */
    public byte[] decrypt(byte[] data, byte[] modulus, byte[] exponent) throws CryptoException {
        BigInteger n = new BigInteger(1, modulus);
        BigInteger m = new BigInteger(1, data);
        if (m.compareTo(n) >= 0) {
            throw new CryptoException("Data is not smaller than the modulus");
        }
        byte[] raw = m.modPow(new BigInteger(1, exponent), n).toByteArray();
        byte[] out = new byte[modulus.length];
        int copy = Math.min(raw.length, out.length);
        System.arraycopy(raw, raw.length - copy, out, out.length - copy, copy);
        return out;
    }
}
