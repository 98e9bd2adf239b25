/*
 * Builds, once when the class is initialised, the table OutcomeStep uses to turn a ServiceType
 * into a switch case: the entry for ServiceType.B is set to 1, the entry for ServiceType.C to 2,
 * and the rest stay 0. Each entry's index comes from decoding a method name with decodeString and
 * invoking it reflectively on the constant. The static initialiser fills bytes and the key fields
 * first, because decodeString and decodeText read them. Any failure other than NoSuchFieldError is
 * rethrown unchecked, so the class then fails to initialise.
 */
package com.s.billing;

import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.codec.CipherState;
import com.s.emv3.ServiceType;
import com.s.reflect.MethodCache;

import java.lang.reflect.Method;

final class SwitchMapHolder {

    /**
     * Step table read by decodeText; filled by initBytes.
     */
    private static byte[] bytes = null;
    private static int byteSeed = 0;
    /**
     * Key fields read by decodeString, each XORed there with the same 64-bit mask before use.
     */
    private static long keyLong;
    private static char keyChar;
    private static int keyInt;
    /**
     * Indexed by the value the reflective call returns for a constant, with one slot per
     * ServiceType constant present at run time.
     */
    static final int[] serviceTypeIndex;

    static {
        try {
            // Order matters: both init methods must run before any decodeString or decodeText call
            // below.
            initBytes();
            initKeys();
            // Sized from values() at run time, so the table matches the enum present when this
            // class loads.
            serviceTypeIndex = new int[ServiceType.values().length];
            // Each entry has its own NoSuchFieldError guard, so if one constant is absent at run
            // time, only its entry is skipped and the other is still set.
            try {
                ServiceType type = ServiceType.B;
                int ordinal;
                try {
                    int keyDelta = -962983461 - AndroidCharacter.getMirror('0');
                    char mask = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(keyDelta, "", mask, "",
                            "", decoded);
                    // The decoded name is looked up on Enum as a method with no parameters, and
                    // its Integer result picks the slot to fill.
                    ordinal = (Integer) Enum.class.getMethod((String) decoded[0], (Class<?>[]) null).invoke(type, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The value 1 matches case 1 in OutcomeStep.process.
                serviceTypeIndex[ordinal] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ServiceType type = ServiceType.C;
                int ordinal;
                try {
                    int keyDelta = -962983509 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char mask = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    Object[] decoded = new Object[1];
                    decodeString(keyDelta, "", mask, "",
                            "", decoded);
                    ordinal = (Integer) Enum.class.getMethod((String) decoded[0], (Class<?>[]) null).invoke(type, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The value 2 matches case 2 in OutcomeStep.process.
                serviceTypeIndex[ordinal] = 2;
            } catch (NoSuchFieldError e) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the characters of str one per position. str supplies the encoded text, codeTblData
     * and updateIndices the two working tables, numExpectedTags is added to the third update
     * entry, and rbKeyLong is XORed into the first code entry. Each round, cached helpers turn the
     * counter into a read index and a write index, mix the counter with a table entry, and yield a
     * new char stored at the write index. Each output char XORs the code-table entry, the encoded
     * char and the three masked keys.
     */
    private static void decodeString(int numExpectedTags, String str, char rbKeyLong, String codeTblData,
                                    String updateIndices, Object[] decodedString) {
        try {
            char[] updateIndices2 = updateIndices != null ? updateIndices.toCharArray() : null;
            char[] codeTable2 = codeTblData != null ? codeTblData.toCharArray() : null;
            char[] charCode = str != null ? str.toCharArray() : null;
            CipherState counter = new CipherState();
            // The tables are copied so that the caller's strings stay unchanged and each call
            // starts from its own input.
            char[] chArr = new char[codeTable2.length];
            char[] chArr2 = new char[updateIndices2.length];
            System.arraycopy(codeTable2, 0, chArr, 0, chArr.length);
            System.arraycopy(updateIndices2, 0, chArr2, 0, chArr2.length);
            // Each call site passes its own delta and mask, which alter the copies before decoding
            // begins.
            chArr[0] ^= rbKeyLong;
            chArr2[2] += (char) numExpectedTags;
            char[] chArr3 = new char[charCode.length];
            counter.index = 0;
            try {
                while (counter.index < chArr3.length) {
                    Object[] readArgs = {counter};
                    Object lookup = MethodCache.lookup(1779123816);
                    if (lookup == null) {
                        char c1 = (char) (AndroidCharacter.getMirror('0') + 25005);
                        int i1 = 73 - TextUtils.indexOf("", '0', 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        lookup = MethodCache.load(c1, i1,
                                20319 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 1925989911,
                                false, "", new Class[]{Object.class});
                    }
                    int readIndex = (Integer) ((Method) lookup).invoke(null, readArgs);
                    Object[] writeArgs = {counter};
                    lookup = MethodCache.lookup(1161694804);
                    if (lookup == null) {
                        char c1 = (char) Gravity.getAbsoluteGravity(0, 0);
                        int i1 = (ViewConfiguration.getTapTimeout() >> 16) + 22;
                        int i2 = 1056 - KeyEvent.normalizeMetaState(0);
                        byte zero = (byte) 0;
                        lookup = MethodCache.load(c1, i1, i2, 1576603179, false, decodeText(zero, zero, zero),
                                new Class[]{Object.class});
                    }
                    int writeIndex = (Integer) ((Method) lookup).invoke(null, writeArgs);
                    // counter.index % 4 cycles over the first four code-table entries; for
                    // example, index 5 reads entry 1.
                    int mixed = chArr[counter.index % 4] * 32718;
                    char tag = chArr2[readIndex];
                    Object[] mixArgs = {counter, mixed, (int) tag};
                    lookup = MethodCache.lookup(-511320656);
                    if (lookup == null) {
                        lookup = MethodCache.load((char) (ExpandableListView.getPackedPositionType(0L) + 48449),
                                26 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                70289 - View.combineMeasuredStates(0, 0), -113058353, false, "",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) lookup).invoke(null, mixArgs);
                    int mixed2 = chArr[writeIndex] * 32718;
                    char tag2 = chArr2[readIndex];
                    Object[] charArgs = {mixed2, (int) tag2};
                    lookup = MethodCache.lookup(369959441);
                    if (lookup == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        lookup = MethodCache.load((char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 28776),
                                20 - android.os.Process.getGidForName(""), TextUtils.indexOf("", "") + 74474,
                                248128110, false, "", new Class[]{int.class, int.class});
                    }
                    char charValue = (Character) ((Method) lookup).invoke(null, charArgs);
                    chArr2[writeIndex] = charValue;
                    // counter.current is read after the mixing call has been handed the counter.
                    chArr[writeIndex] = counter.current;
                    int position = counter.index;
                    char encoded = charCode[counter.index];
                    // Each key is XORed with the same mask, and the combined long is narrowed to
                    // its low 16 bits.
                    chArr3[position] = (char) (int) (chArr[writeIndex] ^ encoded ^ (keyLong ^ 0xa56b467f5a17502aL)
                            ^ (int) (keyInt ^ 0xa56b467f5a17502aL) ^ (char) (int) (keyChar ^ 0xa56b467f5a17502aL));
                    // Here the loop advances its own position, unlike decodeMethodName in
                    // OutcomeStep, where a reflective helper does it.
                    counter.index++;
                }
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            decodedString[0] = new String(chArr3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the three keys decodeString reads; the static initialiser calls it right after
     * initBytes.
     */
    static void initKeys() {
        keyLong = -1746059180854356896L;
        keyInt = 1511477290;
        keyChar = '\u502a';
    }

    /**
     * Builds i*2+1 bytes. The first byte comes from s, and each later byte adds the next entry of
     * bytes, starting at index b*2+4. With i zero, as decodeString passes, the loop returns after
     * one byte and never reads bytes.
     */
    private static String decodeText(int i, byte b, short s) {
        byte[] bArr = bytes;
        int i2 = i * 2;
        int i3 = (b * 2) + 4;
        int i4 = -1;
        int i5 = (s * 3) + 105;
        byte[] bArr2 = new byte[i2 + 1];
        if (bArr == null) {
            i3++;
            i5 = i2 + i5;
        }
        while (true) {
            i4++;
            bArr2[i4] = (byte) i5;
            if (i4 == i2) {
                // The two-argument String constructor uses 0 as the high byte, so each byte
                // becomes a char from 0 to 255.
                return new String(bArr2, 0);
            }
            i5 += bArr[i3];
            i3++;
        }
    }

    /**
     * Fills the table decodeText reads; the static initialiser calls it before anything else.
     */
    static void initBytes() {
        bytes = new byte[]{};
        byteSeed = 138;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
