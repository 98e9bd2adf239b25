package com.zalratec.dynamic;

import com.zalratec.crypto.HashCalculator;
import com.zalratec.crypto.RsaCipher;
import com.zalratec.exception.CryptoException;
import com.zalratec.exception.InvalidDataException;
import com.zalratec.icc.DynamicData;
import com.zalratec.logging.Logger;

import java.util.Arrays;

/**
 * Recovers signed dynamic application data with the ICC public key modulus (keyData) and the ICC
 * key exponent 3 or 65537, checks header 6A, format 05 and trailer BC, and keeps the ICC dynamic data
 * field (its length byte first) in recoveredData for the subclass to parse.
 */
public abstract class DynamicDataProcessor implements DynamicDataSource {
    private static final byte[] ICC_EXPONENT = {0x03};
    private static final byte[] ICC_EXPONENT_65537 = {0x01, 0x00, 0x01};
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final HashCalculator hashCalculator;
    protected byte[] recoveredData;
    protected DynamicData dynamicData;

    protected DynamicDataProcessor(byte[] signedData, byte[] keyData, HashCalculator hashCalculator) {
        this.hashCalculator = hashCalculator;
        byte[] recovered;
        try {
            recovered = new RsaCipher().decrypt(signedData, keyData, ICC_EXPONENT);
            if (!isRecovered(recovered)) {
                recovered = new RsaCipher().decrypt(signedData, keyData, ICC_EXPONENT_65537);
            }
        } catch (CryptoException e) {
            throw new InvalidDataException(e);
        }
        if (!isRecovered(recovered)) {
            throw new InvalidDataException("Signed dynamic application data did not recover");
        }
        int length = recovered[3] & 0xFF;
        this.recoveredData = Arrays.copyOfRange(recovered, 4, 4 + length);
    }

    private static boolean isRecovered(byte[] recovered) {
        return recovered[0] == 0x6A && recovered[1] == 0x05 && recovered[recovered.length - 1] == (byte) 0xBC;
    }

    @Override
    public DynamicData getDynamicData() {
        return dynamicData;
    }
}
