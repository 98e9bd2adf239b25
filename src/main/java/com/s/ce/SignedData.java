/*
 * Parses a signed data block into consecutive fields read through one shared counter. The fields
 * are four single bytes, a nested SessionKeys region whose length is the fourth byte, a remainder
 * of variable length, a 20-byte block and a final byte. The first, second and last bytes are what
 * SignedBlock exposes as header, format and trailer.
 */
package com.s.ce;

import com.galvevik.model.ByteSlicer;
import com.galvevik.oda.SignedBlock;
import com.s.ds.Codec;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class SignedData implements SignedBlock {
    private final byte[] data;
    private final ByteSlicer source;
    private final AtomicInteger counter;
    private final int blockLength;
    private final byte[] firstSegment;
    final byte[] secondSegment;
    final byte[] thirdSegment;
    final byte[] fourthSegment;
    final SessionKeys sessionKeys;
    final byte[] remainder;
    final byte[] finalBlock;
    private final byte[] counterBlock;

    @Override
    public final byte[] getHeader() {
        return firstSegment;
    }

    @Override
    public final byte[] getFormat() {
        return secondSegment;
    }

    @Override
    public final byte[] getTrailer() {
        return counterBlock;
    }

    // Returns the next byteCount bytes of the data and moves the read position past them.
    private final byte[] read(final int byteCount) {
        return source.slice(data, counter.getAndAdd(byteCount), counter.get());
    }

    @Override
    public final String toString() {
        return Codec.bytesToHex(this.data);
    }

    public SignedData(byte[] data, ByteSlicer source, boolean paymentAccountReferenceTagPresent) {
        this.data = data;
        this.source = source;
        this.counter = new AtomicInteger(0);
        // The fixed tail after the remainder is 21 bytes: the 20-byte finalBlock plus the one-byte
        // trailer.
        this.blockLength = 21;
        this.firstSegment = read(1);
        this.secondSegment = read(1);
        this.thirdSegment = read(1);
        this.fourthSegment = read(1);
        this.sessionKeys = new SessionKeys(read(ArraysKt.first(this.fourthSegment)), paymentAccountReferenceTagPresent, this.source);
        // Example: with 100 bytes and a fourth byte of 40, the session keys take bytes 4 to 43 and
        // the counter is 44. The remainder is then 100 - (44 + 21) = 35 bytes, ending at byte 78;
        // finalBlock is bytes 79 to 98 and the trailer is byte 99.
        this.remainder = read(data.length - (counter.get() + blockLength));
        this.finalBlock = read(20);
        this.counterBlock = read(1);
    }
}
