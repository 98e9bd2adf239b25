package com.s.apdu;

import com.s.gz.ApduRequest;

/** A command APDU as a step's command factory builds it. */
public class Apdu extends ApduRequest {

    public Apdu(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        super(cla, ins, p1, p2, data, le);
    }
}
