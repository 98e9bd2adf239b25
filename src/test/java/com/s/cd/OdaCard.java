/*
 * Builds card data whose RSA certificate chain can be checked by offline data authentication. The
 * constructor signs an issuer certificate with the CA key and an ICC certificate with the issuer
 * key over the one record plus the AIP, then keeps the TLVs a terminal would read. caKey() and
 * processingData() hand the terminal's CA key and matching processing data to tests. Keys are
 * generated fresh for each instance, so every certificate differs between instances.
 */
package com.s.cd;

import com.s.ds.Codec;
import com.s.ds.HexKt;
import com.s.records.FileRecords;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.zalratec.crypto.HashCalculator;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A card with its own CA (1024-bit), issuer (896-bit) and ICC (768-bit) RSA keys and the certificates chaining them. */
public final class OdaCard {
    public static final byte[] EXPONENT = {0x03};
    public static final String PAN = "4761739001010010";
    /**
     * The record content is tag 5A with the PAN; the same bytes are both the signed static data
     * and the stored record, and must stay identical.
     */
    public static final byte[] RECORD = {0x5A, 0x08, 0x47, 0x61, 0x73, (byte) 0x90, 0x01, 0x01, 0x00, 0x10};
    public static final byte[] AIP = {0x19, (byte) 0x80};
    public final RSAPrivateCrtKey ca = key(1024);
    public final RSAPrivateCrtKey issuer = key(896);
    public final RSAPrivateCrtKey icc = key(768);
    public final List<Tlv> tlvs = new ArrayList<>();

    public OdaCard() {
        byte[] issuerId = {0x47, 0x61, 0x73, (byte) 0xFF};
        // PAN plus FFFF is 20 hex digits, which is exactly 10 bytes.
        byte[] iccPan = Arrays.copyOf(HexKt.hexToBytes(PAN + "FFFF"), 10);
        // The issuer modulus is 112 bytes; with a 128-byte CA key the certificate holds 92 of
        // them, as worked out in certificate().
        byte[] issuerCert = certificate(ca, 0x02, issuerId, bytes(issuer.getModulus(), 112), new byte[0]);
        // The ICC certificate's static data is the record followed by the AIP, matching 9F4A 82,
        // which lists the AIP as part of the signed data.
        byte[] iccCert = certificate(issuer, 0x04, iccPan, bytes(icc.getModulus(), 96), concat(RECORD, AIP));
        // 92 holds issuer modulus bytes 92 to 111 and 9F48 holds ICC modulus bytes 70 to 95: the
        // parts that did not fit into the certificates.
        tlvs.addAll(Arrays.asList(new Tlv("8F", new byte[]{(byte) 0x92}), new Tlv("90", issuerCert), new Tlv("9F32", EXPONENT),
                new Tlv("92", Arrays.copyOfRange(bytes(issuer.getModulus(), 112), 92, 112)), new Tlv("9F46", iccCert),
                new Tlv("9F47", EXPONENT), new Tlv("9F48", Arrays.copyOfRange(bytes(icc.getModulus(), 96), 70, 96)),
                new Tlv("57", HexKt.hexToBytes(PAN + "D3012201000000000F")), new Tlv("9F4A", new byte[]{(byte) 0x82}), new Tlv("82", AIP)));
    }

    /** The terminal's copy of the CA key. */
    public TerminalCAPublicKey caKey() {
        // The CA modulus is rendered as exactly 128 bytes in hex with exponent 03, matching the
        // generated 1024-bit key.
        return new TerminalCAPublicKey(Codec.bytesToHex(bytes(ca.getModulus(), 128)), "03");
    }

    /** Processing data with the card's TLVs and its one record signed for authentication (file 1). */
    public ProcessingData processingData() {
        ProcessingData data = new ProcessingData(tlvs, new ArrayList<>());
        // File 1 with one authentication record, whose 70 template wraps the RECORD bytes that
        // were signed.
        data.fileRecords.add(new FileRecords(new FileRecords.Entry(1, 1), Collections.singletonList(new FileRecords.Record(new Tlv("70", RECORD)))));
        return data;
    }

    private static RSAPrivateCrtKey key(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The public exponent is fixed at 3 so that all three keys match the single-byte
            // EXPONENT stored in 9F32 and 9F47.
            generator.initialize(new RSAKeyGenParameterSpec(bits, BigInteger.valueOf(3)));
            return (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes value big-endian, right-aligned into size bytes. A 1024-bit modulus gives 129 bytes
     * from toByteArray because of a leading sign byte, and that byte is dropped to leave 128. A
     * longer value silently loses its high bytes.
     */
    public static byte[] bytes(BigInteger value, int size) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[size];
        int n = Math.min(raw.length, size);
        System.arraycopy(raw, raw.length - n, out, size - n, n);
        return out;
    }

    /** Recovered certificate 6A, format, id, expiry 12/30, serial, 01 01, key and exponent lengths, leftmost key digits, hash, BC; signed by signer. */
    private static byte[] certificate(RSAPrivateCrtKey signer, int format, byte[] id, byte[] key, byte[] staticData) {
        // n is the signer modulus length in bytes: 128 for the CA and 112 for the issuer.
        int n = signer.getModulus().bitLength() / 8;
        ByteArrayOutputStream cert = new ByteArrayOutputStream();
        cert.write(0x6A);
        cert.write(format);
        cert.writeBytes(id);
        cert.writeBytes(new byte[]{0x12, 0x30, 0, 0, 1, 1, 1, (byte) key.length, 1});
        // The header is 15 bytes for a 4-byte id and 21 for a 10-byte PAN, and the last 21 bytes
        // are the hash plus the BC trailer. The CA therefore fits 128 - 15 - 21 = 92 key bytes and
        // the issuer 112 - 21 - 21 = 70; the total reaches n only if the hash is 20 bytes.
        int digits = n - cert.size() - 21;
        cert.write(key, 0, digits);
        // The hash covers the certificate from format to the key digits, skipping the 6A header,
        // then the key remainder, the exponent and the static data.
        byte[] hashed = concat(Arrays.copyOfRange(cert.toByteArray(), 1, n - 21), Arrays.copyOfRange(key, digits, key.length), EXPONENT, staticData);
        cert.writeBytes(new HashCalculator().hash(hashed));
        cert.write(0xBC);
        // Raising to the private exponent means that raising the result to 3 mod n recovers the
        // certificate. The leading 6A keeps the value below a modulus whose top bit is set.
        return bytes(new BigInteger(1, cert.toByteArray()).modPow(signer.getPrivateExponent(), signer.getModulus()), n);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
