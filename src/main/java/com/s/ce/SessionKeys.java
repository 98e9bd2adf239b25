/*
 * Splits a byte array into consecutive fields through one offset that each read advances. The
 * constructor reads, in order: a one-byte length, that many dependent bytes, blocks of 1, 8 and 20
 * bytes, and finally 20 account bytes when the payment account reference tag is present.
 */
package com.s.ce;

import com.galvevik.model.ByteSlicer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

public final class SessionKeys {
    private final ByteSlicer source;
    private final AtomicInteger offset;
    private final byte[] firstBlock;
    final int firstByte;
    private final byte[] dependentBlock;
    final byte[] block1;
    final byte[] block8;
    final byte[] block20;
    final byte[] accountsBlock;

    // Returns the next byteCount bytes of the input and moves the read offset past them.
    private final byte[] read(final int byteCount) {
        // getAndAdd returns the start and moves the offset, and get then gives the end, so the
        // slice covers start to start plus byteCount. The two calls must stay in this order.
        return source.slice(input, offset.getAndAdd(byteCount), offset.get());
    }

    final byte[] input;
    final IntRange lengthRange;
    private final int firstLength;
    private final int secondLength;
    private final int thirdLength;
    private final int counterStart;
    private final int counterLimit;
    private final int accountsLength;
    private final boolean hasAccounts;

    public SessionKeys(final byte[] bytes, final boolean hasPaymentAccountReferenceTag, ByteSlicer source) {
        this.input = bytes;
        this.hasAccounts = hasPaymentAccountReferenceTag;
        this.source = source;
        this.firstLength = 20;
        this.secondLength = 8;
        this.thirdLength = 1;
        this.lengthRange = new IntRange(2, 8);
        this.counterStart = 1;
        this.counterLimit = 20;

        this.accountsLength = hasAccounts ? 20 : 0;
        this.offset = new AtomicInteger(0);

        this.firstBlock = read(1);
        this.firstByte = ArraysKt.first(firstBlock);

        // The length here is the value of the first byte. Example: a first byte of 5 makes this
        // read bytes 1 to 5, then block1 is byte 6, block8 bytes 7 to 14, block20 bytes 15 to 34,
        // and accountsBlock bytes 35 to 54.
        this.dependentBlock = read(this.firstByte);

        this.block1 = read(1);
        this.block8 = read(8);
        this.block20 = read(20);

        // Without the tag, no bytes are consumed and the block is an empty array.
        this.accountsBlock = hasAccounts ? read(accountsLength) : new byte[]{};
    }
}
