/*
 * Builds two strings by passing one stored char sequence through a 16-round routine that works on
 * two chars at a time. The constructor runs the routine twice with different lengths: it keeps the
 * first result as labelText and wraps the second in the Label that getLabel returns. The routine
 * runs under DecodeLock.lock because its cursor, DecodeLock.index, is shared static state.
 * flowCounter is written only by getLabel.
 */
package com.s.gp;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.label.Label;
import com.s.label.LabelCategory;
import com.s.strings.DecodeLock;

public final class ObfuscatedStrings {

    private static char key1 = '\u7998';
    private static char key2 = '\u0e26';
    private static char key3 = '\u3da6';
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char key4 = '\ub2ee';
    private final String labelText;
    private Label attributeLabel;

    public ObfuscatedStrings() {
        // The platform calls only feed the decoded length
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The sign of the packed position (-1, 0 or 1) is added to 4, so firstLength is 3, 4 or 5.
        int firstLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
        Object[] firstResult = new Object[1];
        decode("\ud9a5\u81cc\u575a\u836d", firstLength, firstResult);
        // intern returns the pooled canonical instance of the string.
        labelText = ((String) firstResult[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the timeout is subtracted from 5, so secondLength is 4, 5 or 6; a timeout of
        // 0 gives 5.
        int secondLength = 5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] secondResult = new Object[1];
        decode("\ud9a5\u81cc\u575a\u836d", secondLength, secondResult);
        String decoded = ((String) secondResult[0]).intern();
        attributeLabel = new Label(LabelCategory.defaultCategory(), decoded);
    }

    public final Label getLabel() {
        // Only the stored label is returned; the counter updates do not change it
        int zero = 2 % 2;
        int seed = flowSeed;
        int next = seed + 31;
        // No code here assigns flowSeed after it is initialized, so it stays 1; next is then 32,
        // so flowCounter becomes 32, and after is 40, so flowCounter ends at 40.
        flowCounter = next % 128;
        int parity = next % 2;
        Label label = attributeLabel;
        int after = seed + 39;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 65 / 0;
        }
        return label;
    }

    // Decrypts the string two chars at a time over 16 rounds
    private static void decode(String data, int length, Object[] result) {
        // A null data value becomes a null array, and chars.length below then throws
        // NullPointerException, so data must be non-null.
        char[] chars = (char[]) (data != null ? data.toCharArray() : data);
        String decoded;
        synchronized (DecodeLock.lock) {
            char[] output = new char[chars.length];
            // The shared cursor is reset inside the lock so that concurrent decodes cannot
            // interleave their positions.
            DecodeLock.index = 0;
            char[] block = new char[2];
            while (DecodeLock.index < chars.length) {
                block[0] = chars[DecodeLock.index];
                // Chars are read in pairs, so data must have an even length; an odd length reads
                // one index past the end and throws ArrayIndexOutOfBoundsException.
                block[1] = chars[DecodeLock.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // Addition binds tighter than XOR, so this subtracts (first+sum) ^
                    // ((first<<4)+key1) ^ ((first>>>5)+key4); the work is done in int, and the
                    // char cast keeps the low 16 bits.
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + key1 ^ (first >>> 5) + key4));
                    block[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + key2;
                    // The same precedence applies: first loses ((newSecond>>>5)+key3) ^
                    // ((newSecond+sum) ^ ((newSecond<<4)+key2)), truncated to 16 bits.
                    block[0] = (char) (first - ((newSecond >>> 5) + key3 ^ mixed));
                    // sum starts at 58224 and drops by 40503 each round, so after the first round
                    // it is 17721; it becomes negative in later rounds, which int arithmetic
                    // allows.
                    sum -= 40503;
                }
                output[DecodeLock.index] = block[0];
                output[DecodeLock.index + 1] = block[1];
                DecodeLock.index += 2;
            }
            // Only the first length chars are kept; a length greater than the data length, here 4,
            // makes the String constructor throw IndexOutOfBoundsException.
            decoded = new String(output, 0, length);
        }
        result[0] = decoded;
    }
}
