/*
 * Parses a raw device response into fields by reading successive slices through one shared offset,
 * in constructor order. There are nine leading fields, then a variable-length body, a 20-byte
 * checksum and a one-byte trailer. The lengthPrefix byte limits firstBlock to part of the body.
 */
package com.s.deviceinfo;

import java.util.concurrent.atomic.AtomicInteger;

import com.s.bytes.ByteSlicer;
import com.s.ds.Codec;
import com.s.ds.HexKt;

import kotlin.collections.ArraysKt;

/**
 * Splits a raw response into consecutive blocks, each read via {@link #readBlock(int)}
 * at an increasing offset.
 */
public final class DeviceInfoResponse implements DeviceInfo {

    private final byte[] raw;
    private final ByteSlicer slicer;
    private final AtomicInteger offset;

    public final byte[] header;
    public final byte[] subHeader;
    public final byte[] sessionKey;
    public final byte[] twoByteBlock;
    public final byte[] threeByteBlock;
    public final byte[] marker;
    public final byte[] flags;
    public final byte[] lengthPrefix;
    public final byte[] versionField;
    public final byte[] body;
    public final byte[] firstBlock;
    public final byte[] checksum;
    public final byte[] trailer;

    public DeviceInfoResponse(byte[] raw, ByteSlicer slicer, int sessionKeyLength) {
        this.raw = raw;
        this.slicer = slicer;
        offset = new AtomicInteger(0);
        header = readBlock(1);
        subHeader = readBlock(1);
        sessionKey = readBlock(sessionKeyLength);
        twoByteBlock = readBlock(2);
        threeByteBlock = readBlock(3);
        marker = readBlock(1);
        flags = readBlock(1);
        lengthPrefix = readBlock(1);
        versionField = readBlock(1);
        // the body takes everything except the 21 trailing bytes
        int expectedLength = raw.length - (offset.get() + 21);
        // Example: a 60-byte raw array with an 8-byte session key leaves the offset at 19 here, so
        // the body is 60 - (19 + 21) = 20 bytes.
        body = readBlock(expectedLength);
        // Example: lengthPrefix 0x05 gives 5, so a 20-byte body yields its first 5 bytes. A body
        // of 5 bytes or fewer is used as is, the same array.
        int expectedSize = HexKt.unsignedByte(ArraysKt.first(lengthPrefix));
        firstBlock = body.length > expectedSize ? ArraysKt.copyOfRange(body, 0, expectedSize) : body;
        checksum = readBlock(20);
        trailer = readBlock(1);
    }

    @Override
    public final byte[] getHeader() {
        return header;
    }

    @Override
    public final byte[] getTrailer() {
        return trailer;
    }

    @Override
    public final byte[] getSubHeader() {
        return subHeader;
    }

    private byte[] readBlock(int targetSize) {
        // getAndAdd returns the old offset and advances it, so get yields the end. Each call
        // therefore slices [old, old + targetSize).
        return slicer.slice(raw, offset.getAndAdd(targetSize), offset.get());
    }

    @Override
    public final String toString() {
        return Codec.bytesToHex(raw);
    }
}
