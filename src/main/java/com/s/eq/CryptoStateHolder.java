/*
 * Decodes a name and builds the default-scope StateId the crypto service uses for its handler
 * state. The constructor decodes the same encoded text twice, once keyed by a value from the
 * process group lookup and once by the measure-spec mode of 0. The decoder uses XorDecoderState's
 * shared static fields under its lock. getStateId also steps two static counters but always
 * returns the stored id.
 */
package com.s.eq;

import android.view.View;

import com.s.decoding.XorDecoderState;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Holds the state id of the crypto handlers.
 */

public final class CryptoStateHolder {

    private static int flowCounter = 1;

    /**
     * A static key used both by XorDecoderState.prepare and in each character's XOR term.
     */
    private static long decodeKey = 728022134911243160L;

    private static int flowMirror;

    private final String name;

    private StateId machine;

    public CryptoStateHolder() {
        int nameKey = android.os.Process.getGidForName("") + 1;
        Object[] nameOut = new Object[1];
        decode("\u5128\u5095\ub93b\u5161\uc349\u04ae\u9e47\ube23", nameKey, nameOut);
        name = ((String) nameOut[0]).intern();
        // getMode(0) masks the mode bits of 0, so this key is 0.
        int mode = View.MeasureSpec.getMode(0);
        Object[] idOut = new Object[1];
        decode("\u5128\u5095\ub93b\u5161\uc349\u04ae\u9e47\ube23", mode, idOut);
        String idName = ((String) idOut[0]).intern();
        machine = new StateId(StateScope.defaultScope(), idName);
    }

    public final StateId getStateId() {
        int zero = 2 % 2;
        // Starting from flowCounter 1, next is 124 and flowMirror becomes 124, then following is
        // 201 and flowCounter becomes 73. None of these values affect the returned id.
        int next = flowCounter + 123;
        int mirrored = flowMirror = next % 128;
        int parity = next % 2;
        StateId result = machine;
        int following = mirrored + 77;
        flowCounter = following % 128;
        int followingParity = following % 2;
        return result;
    }

    /*
     * Decodes the encoded text with the given key into out[0]; the first four chars are the seed.
     */
    private static void decode(String encoded, int key, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (XorDecoderState.lock) {
            char[] decoded = XorDecoderState.prepare(decodeKey, chars, key);
            // The first four characters act as a seed, so decoding starts at index 4 and they are
            // left out of the result.
            XorDecoderState.index = 4;
            while (XorDecoderState.index < decoded.length) {
                XorDecoderState.offset = XorDecoderState.index - 4;
                // Each character is XORed with one of the four seed characters, chosen by index
                // mod 4, and with its offset times decodeKey. The cast keeps only the low 16 bits.
                decoded[XorDecoderState.index] = (char) (int) (decoded[XorDecoderState.index] ^ decoded[XorDecoderState.index % 4]
                        ^ XorDecoderState.offset * decodeKey);
                XorDecoderState.index++;
            }
            // The result is four characters shorter than the prepared array.
            result = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = result;
    }
}
