/*
 * Checks offline key recovery from card records. The test makes CA, issuer and ICC RSA keys with
 * exponent 3. The CA key signs an issuer certificate, and the issuer key signs an ICC certificate.
 * Both certificates go into the record store with their exponents and modulus remainders. The
 * loader starts from the CA key in the context and recovers the issuer key, then the ICC key,
 * whose certificate hash also covers static data under FF000015. Changing that static data makes a
 * later ICC recovery leave the ICC key null.
 */
package com.zalratec.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.gt.TlvTagStore;
import com.sdk.keys.CertifiedKey;
import com.zalratec.bytes.ByteArray;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.crypto.RsaCipher;
import com.zalratec.data.Database;
import com.zalratec.emv.KernelConfig;
import com.zalratec.emv.KernelContext;
import com.zalratec.session.Session;
import com.zalratec.tlv.PanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RecordLoaderTest {
    /**
     * Card number stored as a record and copied into the ICC certificate's identifier.
     */
    private static final byte[] PAN = {0x47, 0x61, 0x73, (byte) 0x90, 0x01, 0x01, 0x00, 0x10};
    /**
     * Exponent 3, the same public exponent key gives every generated key.
     */
    private static final byte[] EXP = {0x03};
    private final HashCalculator sha1 = new HashCalculator();

    /**
     * Generates an RSA key of the given size with public exponent 3 and returns the private half,
     * whose modulus and private exponent are all the signing below needs.
     */
    private static RSAPrivateKey key(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(bits, BigInteger.valueOf(3)));
        return (RSAPrivateKey) generator.generateKeyPair().getPrivate();
    }

    /**
     * Right-aligns value's big-endian bytes into length bytes. A leading sign byte is dropped and
     * a short value is zero-filled on the left; a 1024-bit modulus gives 129 raw bytes starting
     * 00, and the last 128 are kept.
     */
    private static byte[] bytes(BigInteger value, int length) {
        byte[] raw = value.toByteArray(), out = new byte[length];
        int n = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - n, out, length - n, n);
        return out;
    }

    /** Certificate of a key (modulus) signed with signer: header, id, fields, modulus part, hash, trailer. */
    private byte[] certificate(RSAPrivateKey signer, int format, byte[] id, byte[] modulus, byte[] staticData) {
        // Signer modulus in bytes: 128 for the CA key, 112 for the issuer key.
        int size = signer.getModulus().bitLength() / 8;
        // Header: the 6A byte, the format byte, the identifier and nine fixed field bytes.
        int head = 2 + id.length + 9;
        // Room for the modulus before the 20 hash bytes and the trailer. Issuer certificate: 128 -
        // 15 - 21 = 92; ICC certificate: 112 - 21 - 21 = 70.
        int room = size - head - 21;
        // The leading part of the modulus that fits; what is left becomes the remainder record.
        byte[] part = Arrays.copyOf(modulus, Math.min(room, modulus.length));
        byte[] x = new byte[size];
        // Bytes not written below stay BB, which also fills the room a short modulus part leaves.
        Arrays.fill(x, (byte) 0xBB);
        x[0] = 0x6A;
        x[1] = (byte) format;
        System.arraycopy(id, 0, x, 2, id.length);
        // The eighth field byte carries the full modulus length.
        byte[] fields = {0x12, 0x49, 0x00, 0x00, 0x01, 0x01, 0x01, (byte) modulus.length, 0x01};
        System.arraycopy(fields, 0, x, 2 + id.length, fields.length);
        System.arraycopy(part, 0, x, head, part.length);
        byte[] remainder = Arrays.copyOfRange(modulus, part.length, modulus.length);
        // Hash input: from the format byte up to the hash position, then the modulus remainder,
        // the exponent and the static data; the 6A byte is left out.
        ByteArray input = ByteArray.wrap(Arrays.copyOfRange(x, 1, size - 21)).append(ByteArray.wrap(remainder)).append(ByteArray.wrap(EXP)).append(ByteArray.wrap(staticData));
        // The first 20 hash bytes go just before the trailer.
        System.arraycopy(sha1.hash(input.toByteArray()), 0, x, size - 21, 20);
        x[size - 1] = (byte) 0xBC;
        // Raises the block to the private exponent mod the signer's modulus, then right-aligns to
        // size bytes so leading zero bytes are kept.
        return bytes(new BigInteger(1, x).modPow(signer.getPrivateExponent(), signer.getModulus()), size);
    }

    /**
     * Presents a modulus as a certified key with exponent 3 and a null date.
     */
    private static CertifiedKey caKey(byte[] modulus) {
        return new CertifiedKey() {
            public byte[] getExponent() { return EXP; }
            public int getModulusLength() { return modulus.length; }
            public byte[] getDate() { return null; }
            public byte[] getModulus() { return modulus; }
        };
    }

    @Test
    public void recoversIssuerThenIccKeyFromCardRecords() throws Exception {
        // Each key is smaller than its signer, so its modulus splits into a certificate part and a
        // remainder: 1024, 896 and 768 bits give 128, 112 and 96 bytes.
        RSAPrivateKey ca = key(1024), issuer = key(896), icc = key(768);
        byte[] issuerModulus = bytes(issuer.getModulus(), 112), iccModulus = bytes(icc.getModulus(), 96);
        byte[] staticData = {0x5A, 0x08, 0x47, 0x61};
        // The identifier is the first three PAN bytes and FF, and an empty static data array keeps
        // this hash to the certificate fields, remainder and exponent.
        byte[] issuerCert = certificate(ca, 2, new byte[]{0x47, 0x61, 0x73, (byte) 0xFF}, issuerModulus, new byte[0]);
        byte[] panId = Arrays.copyOf(PAN, 10);
        // The ICC identifier is the eight PAN bytes padded to ten with FF.
        panId[8] = panId[9] = (byte) 0xFF;
        byte[] iccCert = certificate(issuer, 4, panId, iccModulus, staticData);

        TlvSet records = new TlvSet(), data = new TlvSet();
        records.add(new PanRecord(ByteArray.wrap(PAN)));
        records.add(ComponentFactory.create(0x90, issuerCert, null));
        records.add(ComponentFactory.create(0x9F32, EXP, null));
        // Issuer modulus bytes 92 to 111, the part beyond the certificate's 92 bytes of room.
        records.add(ComponentFactory.create(0x92, Arrays.copyOfRange(issuerModulus, 92, 112), null));
        records.add(ComponentFactory.create(0x9F46, iccCert, null));
        records.add(ComponentFactory.create(0x9F47, EXP, null));
        // ICC modulus bytes 70 to 95, the part beyond the certificate's 70 bytes of room.
        records.add(ComponentFactory.create(0x9F48, Arrays.copyOfRange(iccModulus, 70, 96), null));
        // The data store holds staticData under FF000015, the same bytes the ICC certificate hash
        // was made over.
        data.add(ComponentFactory.create(0xFF000015, staticData, null));
        KernelContext context = new KernelContext(null, null, new KernelConfig(), null);
        // The CA modulus goes into the context as 128 right-aligned bytes.
        context.caPublicKey = caKey(bytes(ca.getModulus(), 128));
        RecordLoader loader = new RecordLoader(context, new Session(new Database(new TlvTagStore(data), new TlvTagStore(records))), sha1, new RsaCipher());

        // The ICC certificate is signed with the issuer key, so it is recovered after the issuer
        // key is in the context.
        loader.recoverIssuerPublicKey();
        loader.recoverIccPublicKey();
        assertArrayEquals(issuerModulus, context.issuerPublicKey.getModulus());
        assertArrayEquals(EXP, context.issuerPublicKey.getExponent());
        assertArrayEquals(iccModulus, context.iccPublicKey.getModulus());

        // A different value under FF000015 no longer matches the ICC certificate's hash, and the
        // repeated recovery then clears the ICC key.
        data.add(ComponentFactory.create(0xFF000015, new byte[]{0x5A}, null));
        loader.recoverIccPublicKey();
        assertNull(context.iccPublicKey);
    }
}
