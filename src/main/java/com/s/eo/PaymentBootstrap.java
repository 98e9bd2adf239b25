/*
 * Builds a default-scope state id from a name decoded out of a short character table and hands it
 * out through bootstrapStateId. The constructor runs the decoder twice with the same parameters,
 * so the stored name and the id's name hold the same text. The decoder copies a slice of the
 * table, optionally applies a mask, rotates, reverses and shifts it, all under a shared lock
 * because its loop index is a static field of ShiftDecoderState.
 */
package com.s.eo;

import com.s.decoding.ShiftDecoderState;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Holds the state id built from a decoded name.
 */

public final class PaymentBootstrap {
    /**
     * flowCounter starts at 1 and is only read in this class. flowMirror receives a value derived
     * from it.
     */
    private static int flowCounter = 1;
    private static int flowMirror;
    private static char[] encodedChars = {'_', 'W', '\\', 'X'};
    private final String name;
    private StateId stateId;

    public PaymentBootstrap() {
        int[] nameParams = {0, 4, 19, 3};
        Object[] nameOut = new Object[1];
        decode(true, null, nameParams, nameOut);
        // intern makes equal decoded strings share one instance.
        name = ((String) nameOut[0]).intern();
        int[] idParams = {0, 4, 19, 3};
        Object[] idOut = new Object[1];
        decode(true, null, idParams, idOut);
        String idName = ((String) idOut[0]).intern();
        stateId = new StateId(StateScope.defaultScope(), idName);
    }

    public final StateId bootstrapStateId() {
        int zero = 2 % 2;
        // With flowCounter at 1, next is 54, flowMirror becomes 54, and 54 is even, so the stored
        // id is returned.
        int next = flowCounter + 53;
        flowMirror = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return stateId;
    }

    /*
     * Decodes the characters selected by params (start, length, shift, rotation) into out[0].
     */
    private static void decode(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            // The lock guards ShiftDecoderState.index, which every loop below uses as its counter.
            synchronized (ShiftDecoderState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                // Copies length characters starting at start. With parameters 0 and 4, this is the
                // whole four-character table.
                System.arraycopy(source, start, chars, 0, length);
                // Both constructor calls pass a null mask, so this step is skipped for them. When
                // a mask is given, each output char is twice the input char minus the previous
                // output, plus one where the mask byte is 1.
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (ShiftDecoderState.index < length) {
                        if (maskBytes[ShiftDecoderState.index] == 1) {
                            masked[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                        } else {
                            masked[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                        }
                        previous = masked[ShiftDecoderState.index];
                        ShiftDecoderState.index++;
                    }
                    chars = masked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This moves the first rotation characters to the end. For "ABCD" with
                    // rotation 3, split is 1 and the result is "DABC".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                        ShiftDecoderState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        // Each character is lowered by the shift value. A value above the code
                        // point would wrap around, since char arithmetic is unsigned.
                        chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - params[2]);
                        ShiftDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Rethrows any failure, such as the checked exception getBytes can raise, without
            // declaring it, because the generic cast is erased.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
