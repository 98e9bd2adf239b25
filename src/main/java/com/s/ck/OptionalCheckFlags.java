package com.s.ck;

import com.s.dm.ByteFlagId;
import com.s.data.ByteData;

/**
 * Byte-backed flag set of which only the eighth flag is written here.
 */
public final class OptionalCheckFlags implements ByteData {
    final int blockSize = 31;
    ByteFlagId flags = new ByteFlagId();

    public final void setFlag(boolean value) {
        this.flags.set(ByteFlagId.Bit.EIGHTH, value);
    }

    @Override
    public byte[] toByteArray() {
        return this.flags.toByteArray();
    }

    @Override
    public void clear() {
        this.flags.reset();
    }
}
