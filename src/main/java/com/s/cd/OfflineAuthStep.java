package com.s.cd;

import com.galvevik.oda.SignedBlock;
import com.s.ch.OdaKeyRetrievalConfig;
import com.s.ds.Codec;
import com.sdk.keys.CertifiedKey;
import com.sdk.keys.KeyFactory;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.crypto.RsaCipher;

import java.util.Arrays;
import java.util.Calendar;

/**
 * One public-key recovery of offline data authentication: the certificate is recovered with the
 * signer's key, checked for its header, format and trailer, and the public key it certifies is
 * rebuilt and checked (hash, identifier, dates) by KeyFactory. An issuer certificate carries a
 * 4-byte issuer identifier, an ICC certificate the 10-byte PAN and signs the static data too.
 */
public final class OfflineAuthStep {
    private final OdaKeyRetrievalConfig config;
    private byte[] recovered = new byte[0];
    private CertifiedKey key;
    private Boolean verified;

    public OfflineAuthStep(OdaKeyRetrievalConfig config) {
        this.config = config;
    }

    /** Members chosen by number: the table that maps the numbers to members is hidden data, not in plain sight. */
    public static Object dispatch(int a, int b, int c, int d, Object[] args, int e, int f) {
        throw new UnsupportedOperationException("OfflineAuthStep.dispatch: the member is chosen by a hidden number; its table is not in plain sight");
    }

    /** Recovers the certificate and rebuilds its key; staticData is signed by an ICC certificate only. */
    public boolean verify(byte[] staticData) {
        try {
            recovered = new RsaCipher().decrypt(content(config.getCertificate()), config.getKey(), content(config.getExponentUsedInDataRecovering()));
        } catch (Exception e) {
            recovered = new byte[0];
        }
        key = null;
        if (isConsistent()) {
            byte[] exponent = content(config.getExponentUsedInHash());
            byte[] remainder = content(config.getRemainder());
            key = config.getPanLength() == 4
                    ? KeyFactory.createKeys(recovered, exponent, remainder, config.getPanTrack2(), recovered.length, new HashCalculator())
                    : KeyFactory.createIccKeys(recovered, exponent, remainder, config.getPanTrack2(), recovered.length, staticData, new HashCalculator());
        }
        verified = key != null;
        return verified;
    }

    /** The recovered public key's modulus, or null before a successful verify. */
    public byte[] outcome() {
        return key != null ? key.getModulus() : null;
    }

    /** The signer's key and the certificate are there and equally long. */
    public boolean isValid() {
        return hasIssuerKey() && hasCertificate() && content(config.getCertificate()).length == config.getKey().length;
    }

    public boolean hasIssuerKey() {
        return config.getKey() != null && config.getKey().length > 0;
    }

    public boolean hasCertificate() {
        return config.getCertificate() != null && config.getCertificate().getContent() != null;
    }

    /** The exponent of the certified key is there. */
    public boolean hasDataCode() {
        return config.getExponentUsedInHash() != null && config.getExponentUsedInHash().getContent() != null;
    }

    /** The recovered certificate has header 6A, trailer BC and the expected format. */
    public boolean isConsistent() {
        return recovered.length > 0 && config.getValidator() != null && config.getValidator().matches(block());
    }

    /** The certificate's hash and contents checked out. */
    public boolean hashMatches() {
        return key != null;
    }

    /** The certificate expires (MMYY) this month or later. */
    public boolean isInDate() {
        if (key == null) {
            return false;
        }
        byte[] date = key.getDate();
        int month = Integer.parseInt(Codec.bytesToHex(new byte[]{date[0]}));
        int year = 2000 + Integer.parseInt(Codec.bytesToHex(new byte[]{date[1]}));
        Calendar now = Calendar.getInstance();
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /** A key was recovered. */
    public boolean isComplete() {
        return outcome() != null;
    }

    public OdaKeyRetrievalConfig getInput() {
        return config;
    }

    public Object getMode() {
        return config.getValidator();
    }

    public int getKeyIndex() {
        return config.getPanLength();
    }

    public Tlv getSource() {
        return config.getCertificate();
    }

    public Tlv getReference() {
        return config.getRemainder();
    }

    public byte[] getSignature() {
        return content(config.getCertificate());
    }

    /** The hash the recovered certificate carries. */
    public byte[] getHash() {
        return recovered.length > 21 ? Arrays.copyOfRange(recovered, recovered.length - 21, recovered.length - 1) : new byte[0];
    }

    public Boolean getState() {
        return verified;
    }

    public Boolean verificationResult() {
        return verified;
    }

    public Object[] records() {
        return new Object[]{config.getCertificate(), config.getExponentUsedInDataRecovering(), config.getExponentUsedInHash(), config.getRemainder()};
    }

    public int getRecordCount() {
        return records().length;
    }

    public Object[] formatArgs() {
        return records();
    }

    public String describeKey() {
        return hasIssuerKey() ? Codec.bytesToHex(config.getKey()) : "";
    }

    public String summary() {
        return config.toString();
    }

    public String describe() {
        return summary();
    }

    public String details() {
        return Codec.bytesToHex(recovered);
    }

    public String getRemark() {
        return details();
    }

    private SignedBlock block() {
        return new SignedBlock() {
            public byte[] getHeader() {
                return new byte[]{recovered[0]};
            }

            public byte[] getFormat() {
                return new byte[]{recovered[1]};
            }

            public byte[] getTrailer() {
                return new byte[]{recovered[recovered.length - 1]};
            }
        };
    }

    private static byte[] content(Tlv tlv) {
        return tlv != null && tlv.getContent() != null ? tlv.getContent() : new byte[0];
    }
}
