/*
 * Names APDU instruction bytes, each kept as an int code; SELECT holds 0xA4, the same value
 * ApduRequest matches for its description.
 */
package com.s.gz;

/**
 * APDU instruction bytes.
 */
public enum Instruction {
    SELECT(0xA4),
    GPO(0xA8),
    READ_RECORD(0xB2),
    PUT_DATA(0xDA),
    GENERATE_AC(0xAE),
    GET_DATA(0xCA),
    COMPUTE_CRYPTOGRAPHIC_CHECKSUM(0x2A),
    EXCHANGE_RELAY_RESISTANCE(0xEA);

    public final int code;

    Instruction(int code) {
        this.code = code;
    }
}
