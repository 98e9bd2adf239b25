/*
 * Collects byte arrays by reference in append order and concatenates them only when toBytes is
 * called. It keeps a running total so the result array is sized once.
 */
package com.sdk.buffer;

import java.util.ArrayList;
import java.util.List;

public final class ByteArrayBuilder implements com.s.dt.Clearable {

    private final List<byte[]> byteQueue;
    /**
     * Sum of the queued array lengths, kept in step by append, appendAll and clear.
     */
    private int sizeOfByteQueue;

    public ByteArrayBuilder() {
        this.byteQueue = new ArrayList<>();
    }

    public final ByteArrayBuilder append(byte[] value) {
        // Null arrays are skipped, so a null convertible or a null byte adds nothing.
        if (value != null) {
            this.byteQueue.add(value);
            this.sizeOfByteQueue += value.length;
        }
        return this;
    }

    public final ByteArrayBuilder appendAll(ByteArrayBuilder builder){
        this.byteQueue.addAll(builder.byteQueue);
        this.sizeOfByteQueue += builder.sizeOfByteQueue;
        return this;
    }

    public final ByteArrayBuilder appendConvertible(com.s.dt.ByteArrayConvertible convertible) {
        this.append(convertible != null ? convertible.toByteArray() : null);
        return this;
    }

    public final ByteArrayBuilder appendByte(Byte value) {
        if (value != null) {
            this.append(new byte[]{ value });
        }
        return this;
    }

    public final ByteArrayBuilder appendList(List<? extends com.s.dt.ByteArrayConvertible> objectList) {
        for (com.s.dt.ByteArrayConvertible convertible : objectList) {
            this.append(convertible.toByteArray());
        }
        return this;
    }

    public final byte[] toBytes() {
        byte[] resultBytes = new byte[this.sizeOfByteQueue];
        int currentIndex = 0;
        for (byte[] bytes: this.byteQueue) {
            // Copies happen only here, so edits made to an appended array before this call show in
            // the result; lengths 2 and 3 fill indexes 0–1, then 2–4.
            System.arraycopy(bytes, 0, resultBytes, currentIndex, bytes.length);
            currentIndex += bytes.length;
        }
        return resultBytes;
    }

    @Override
    public final void clear() {
        this.byteQueue.clear();
        this.sizeOfByteQueue = 0;
    }
}
