/*
 * Parses a byte record whose first byte holds flags. Its other fields sit at positions obtained
 * reflectively from flag values. Records of three bytes or fewer get defaults and are never valid.
 * The raw array is kept as given, returned as is and wiped in place.
 */
package com.s.features;

import java.util.Arrays;

import com.s.dm.ByteFlagId;
import com.s.data.ByteData;
import com.s.bytes.ByteUtils;
import com.s.ds.HexKt;

import kotlin.collections.ArraysKt;

public final class FeatureRecord implements ByteData {

    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int lengthField;

    public final byte[] payload;

    private final byte[] data;

    private final int headerLength;
    private final int trailerLength;

    public final boolean lengthOk;
    public final boolean valid;

    private final ByteFlagId byteFlags;
    private final int versionIndex;

    public FeatureRecord(byte[] data) {
        this.data = data;
        this.headerLength = 3;
        this.trailerLength = 3;
        this.lengthOk = data.length > 3;
        // The flag bits come from data[0]; short records use a default-constructed flag set.
        this.byteFlags = lengthOk ? new ByteFlagId(data[0]) : new ByteFlagId();

        // Keeps the upper five bits of the unsigned byte: 0x28 (40) >> 3 gives 5.
        this.lengthField = lengthOk ? HexKt.unsignedByte(data[indexOf(ByteFlagId.Bit.SECOND)]) >> 3 : 0;
        this.versionIndex = lengthOk ? HexKt.unsignedByte(data[indexOf(ByteFlagId.Bit.THIRD)]) : 0;
        this.payload = lengthOk ? ArraysKt.copyOfRange(data, indexOf(ByteFlagId.Bit.FOURTH), data.length) : new byte[]{0};
        // Validity needs the FIRST flag plus a nonzero lengthField and versionIndex. lengthField
        // is 0 whenever the top five bits are 0, as with byte 0x07.
        this.valid = byteFlags.isSet(ByteFlagId.Bit.FIRST) && lengthField > 0 && versionIndex > 0;

        this.thirdFlag = byteFlags.isSet(ByteFlagId.Bit.THIRD);
        this.secondFlag = byteFlags.isSet(ByteFlagId.Bit.SECOND);
    }

    public final String toHexString() {
        return ByteData.DefaultImpls.toHexString(this);
    }

    @Override
    public byte[] toByteArray() {
        return data;
    }

    /**
     * Re-parses an independent copy of the bytes, so clearing one record leaves the other intact.
     */
    public final FeatureRecord copy() {
        return new FeatureRecord(Arrays.copyOf(data, data.length));
    }

    @Override
    public String toString() {
        return toHexString();
    }

    @Override
    public void clear() {
        // Wipes the stored array in place. This also changes the array returned by toByteArray and
        // the caller's input, because all three are the same reference.
        ByteUtils.wipe(data);
    }

    /**
     * Reads a flag's byte position through its reflectively looked-up accessor.
     */
    private static int indexOf(ByteFlagId.Bit bit) {
        // Builds an accessor name through fillChars, then invokes that method reflectively on the
        // given bit and returns its Integer result.
        try {
            byte b = (byte) 0;
            byte b1 = b;
            Object[] name = new Object[1];
            fillChars(b, b1, (byte) (b1 - 1), name);
            return (Integer) ByteFlagId.Bit.class.getMethod((String) name[0], null).invoke(bit, null);
        } catch (Throwable e) {
            // Reflection wraps errors thrown by the invoked method, so the cause is rethrown when
            // there is one. Otherwise the original throwable is rethrown, unchecked in both cases.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // encoded byte table and seed
    private static final byte[] table = {};
    private static final int seed = 119;

    /**
     * Decodes a name from the byte table into {@code out[0]}.
     */
    private static void fillChars(int count, byte offset, int index, Object[] out) {
        int position = index + 4;
        int value = 111 - offset * 4;
        byte[] key = table;
        int scaled = count * 4;
        byte[] chars = new byte[scaled + 7];
        int last = scaled + 6;
        int i = -1;
        if (key == null) {
            value = last + position - 1;
        }
        while (true) {
            i++;
            position++;
            chars[i] = (byte) value;
            if (i == last) {
                out[0] = new String(chars, 0);
                return;
            }
            value = value + key[position] - 1;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
