/*
 * Pairs each cryptogram type with a one-byte code; there is no reverse lookup.
 */
package com.s.emv3;

public enum CryptogramType {
    AAC(0x00),
    ARQC(0x80),
    TC(0x40);


    private final byte code;

    CryptogramType(int code) {
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }
}
