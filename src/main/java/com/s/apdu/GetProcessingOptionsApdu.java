/*
 * Builds a request from the caller's data bytes, taking the class byte from Cla.CLA_80, the
 * instruction from Ins.GPO, and P1, P2 and Le from ApduDefaults.
 */
package com.s.apdu;

import com.s.command.ApduDefaults;
import com.s.command.Cla;
import com.s.gz.ApduRequest;
import com.s.command.Ins;

public final class GetProcessingOptionsApdu extends ApduRequest {

    public GetProcessingOptionsApdu(final byte[] data) {
        // The value and code fields are narrowed to byte, which keeps only their low eight bits.
        super(
                (byte) Cla.CLA_80.value,
                (byte) Ins.GPO.code,
                ApduDefaults.P1,
                ApduDefaults.P2,
                data,
                ApduDefaults.LE);
    }
}
