package com.galvevik.oda;

/**
 * Recovered signed data: its header, format and trailer bytes.
 */
public interface SignedBlock {
    byte[] getHeader();

    byte[] getFormat();

    byte[] getTrailer();
}
