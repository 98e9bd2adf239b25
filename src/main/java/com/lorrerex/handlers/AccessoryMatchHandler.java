/*
 * For each candidate record in the transaction data, tests every accessory TLV set against it and
 * the transaction type, records each fitting pair in the transaction's matches, then forwards the
 * message, transaction and machine to the wrapped handler. A pair fits when the accessory's tag
 * 156 equals the transaction type and its tag -16777215 identifier either equals the candidate
 * identifier or is a hex prefix of a longer one. Tag 14647564 must also be present and must equal
 * an expected hex string picked from the first candidate attribute byte. Expected strings come
 * from decodeString, which builds chars through reflectively loaded helpers. Static counters are
 * shared by all instances.
 */
package com.lorrerex.handlers;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.bytes.ByteString;
import com.sdk.cipher.CipherState;
import com.s.reflect.MethodCache;
import com.lorrerex.tlv.CandidateRecord;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

public final class AccessoryMatchHandler implements com.lorrerex.chain.MessageHandler {

    /**
     * Downstream handler; handle calls it only after every candidate and accessory pair has been
     * tested.
     */
    private final com.lorrerex.chain.MessageHandler processor;
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("", this.getClass().getSimpleName(), "");
    /**
     * Delta table read by buildName; initStaticData sets it to an empty array, so it is non-null
     * afterwards.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    /**
     * The static counters are shared across all instances; each step adds a constant to one of
     * them and stores the sum modulo 128 in the other.
     */
    private static int decodeState;
    private static int decodeCounter;
    private static int guardCounter;
    private static int guardState;
    /**
     * In decodeString, maskLong, maskInt and maskChar are each XORed with the same 64-bit constant
     * and folded into every output char.
     */
    private static long maskLong;
    private static int maskInt;
    private static char maskChar;

    static {
        // Runs first in the static block, so nameBytes is set before any buildName call.
        initStaticData();
        decodeState = 0;
        decodeCounter = 1;
        guardCounter = 0;
        guardState = 1;
        maskLong = -6527045722157133782L;
        maskInt = 1511477290;
        maskChar = '\u7fca';
    }

    public AccessoryMatchHandler(com.lorrerex.chain.MessageHandler messageProcessor) {
        this.processor = messageProcessor;
    }

    @Override
    public final void handle(com.lorrerex.messages.Message message, com.s.ha.TransactionHost transaction, com.s.gy.Machine machine) {
        int i = 2 % 2;
        int i1 = guardCounter + 31;
        guardState = i1 % 128;
        int i2 = i1 % 2;
        // The host must be TransactionData; any other type fails the cast before any match is
        // recorded.
        com.lorrerex.transaction.TransactionData transactionData = (com.lorrerex.transaction.TransactionData) transaction;
        // Raw list whose elements are treated as TlvSet in the inner loop.
        List accessories = transactionData.accessories;
        // Nested loops add a candidate once per accessory it fits, in candidate order and then
        // accessory order.
        transactionData.candidates.forEach(candidate -> {
            int i5 = 2 % 2;
            int i6 = guardCounter + 125;
            guardState = i6 % 128;
            int i7 = i6 % 2;
            accessories.forEach((Consumer<TlvSet>) accessory -> {
                int i9 = 2 % 2;
                int i10 = guardCounter + 59;
                guardState = i10 % 128;
                if (i10 % 2 == 0) {
                    isMatchingBuild(transactionData.transactionType.value(), (CandidateRecord) candidate, accessory);
                    throw null;
                }
                if (isMatchingBuild(transactionData.transactionType.value(), (CandidateRecord) candidate, accessory)) {
                    int i11 = guardState + 79;
                    guardCounter = i11 % 128;
                    int i12 = i11 % 2;
                    transactionData.matches.add((CandidateRecord) candidate, accessory);
                    int i13 = guardState + 69;
                    guardCounter = i13 % 128;
                    int i14 = i13 % 2;
                }
            });
            int i8 = guardCounter + 111;
            guardState = i8 % 128;
            if (i8 % 2 == 0) {
                throw null;
            }
        });
        int i3 = guardCounter + 53;
        guardState = i3 % 128;
        int i4 = i3 % 2;
        // Forwarding comes last, so the next handler sees the complete set of matches.
        processor.handle(message, transaction, machine);
    }

    // Checks whether an accessory entry fits the candidate for the given transaction type.
    private boolean isMatchingBuild(ByteString transactionType, CandidateRecord candidate, TlvSet accessory) {
        int i = 2 % 2;
        // The offset and mask come from platform calls and, with the fixed inputs, determine the
        // string decodeString returns; that string is the default expected value for tag 14647564.
        int offset = -1 - android.os.Process.getGidForName("");
        char mask = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 65333);
        Object[] decoded = new Object[1];
        decodeString("\0\0\0\0", offset, "", "", mask, decoded);
        String expected = ((String) decoded[0]).intern();
        // rank2 is the candidate's identifier and rank1 is the accessory's identifier from tag
        // -16777215.
        ByteString rank2 = candidate.identifier();
        ByteString rank1 = accessory.get(-16777215).value();
        rank2.toHex();
        rank1.toHex();
        accessory.get(156).value().toHex();
        transactionType.toHex();
        accessory.get(14647564);
        int matched;
        // Stage one compares tag 156 with the transaction type byte for byte, not as hex.
        if (accessory.get(156).value().equals(transactionType)) {
            // Identifiers that are equal as hex, ignoring case, match. Otherwise only a longer
            // candidate whose hex starts with the accessory's matches: candidate A0000000031010
            // fits accessory A000000003, but an accessory identifier at least as long as a
            // different candidate identifier never fits.
            if (!rank1.toHex().equalsIgnoreCase(rank2.toHex())) {
                if (rank2.length() <= rank1.length()) {
                    matched = 0;
                } else {
                    int i3 = guardCounter + 107;
                    guardState = i3 % 128;
                    if (i3 % 2 == 0) {
                        boolean startsWith = rank2.toHex().startsWith(rank1.toHex());
                        int i4 = 68 / 0;
                        if (!startsWith) {
                            matched = 0;
                        } else {
                            matched = 1;
                        }
                    } else if (!rank2.toHex().startsWith(rank1.toHex())) {
                        matched = 0;
                    } else {
                        matched = 1;
                    }
                }
            } else {
                matched = 1;
            }
        } else {
            matched = 0;
        }
        // A match that lacks tag 14647564 still returns false.
        if (matched != 0 && accessory.get(14647564) != null) {
            TlvRecord apValidation = accessory.get(14647564);
            // The first attribute byte chooses which expected string the tag value is compared
            // with.
            byte[] attributeBytes = candidate.attributes().bytes();
            if (attributeBytes != null && attributeBytes.length != 0) {
                byte first = attributeBytes[0];
                compareExpected: {
                    // When the first byte is 0, or is the marker picked by the counter's parity
                    // (126 when even, 64 when odd), an exact hex match with the default string
                    // returns true at once. Anything else falls through to the byte-based choice.
                    if (first != 0) {
                        int i3 = guardCounter + 21;
                        guardState = i3 % 128;
                        if (i3 % 2 == 0 ? first != 126 : first != 64) {
                            break compareExpected;
                        }
                    }
                    if (apValidation.value().toHex().equals(expected)) {
                        ByteString.of(attributeBytes).toHex();
                        ByteString.of(apValidation.value().bytes()).toHex();
                        return apValidation.value().toHex().equalsIgnoreCase(expected);
                    }
                }
                byte leading = attributeBytes[0];
                // Bytes 2 and 66 keep the default string, and 8 and 72 switch to a second decoded
                // string. Any other byte becomes its own two-digit hex, so a first byte of 0x25
                // makes the expected value 25.
                if (leading != 2 && leading != 66) {
                    if (leading != 8 && leading != 72) {
                        expected = ByteString.of(new byte[]{leading}).toHex();
                    } else {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i3 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
                        char mask1 = (char) (44146 - TextUtils.indexOf("", ""));
                        Object[] decoded1 = new Object[1];
                        decodeString("\0\0\0\0", i3, "", "", mask1, decoded1);
                        expected = ((String) decoded1[0]).intern();
                    }
                } else {
                    int i3 = guardCounter + 61;
                    guardState = i3 % 128;
                    int i4 = i3 % 2;
                }
            } else if (!apValidation.value().toHex().equals(expected)) {
                int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                char mask1 = (char) (1774 - View.MeasureSpec.getSize(0));
                Object[] decoded1 = new Object[1];
                decodeString("\0\0\0\0", normalizeMetaState, "", "", mask1, decoded1);
                expected = ((String) decoded1[0]).intern();
            }
            ByteString.of(attributeBytes).toHex();
            ByteString.of(apValidation.value().bytes()).toHex();
            // The final comparison ignores case, unlike the exact equals checks above.
            return apValidation.value().toHex().equalsIgnoreCase(expected);
        }
        return false;
    }

    // Decodes an obfuscated string and stores the result in list[0].
    private static void decodeString(String aString$, int aLength3, String key_, String aString, char selfCode, Object[] list) {
        try {
            int i = 2 % 2;
            // Null strings pass through as null arrays; key and str must be non-null because their
            // lengths are read below.
            char[] str1 = (char[]) (aString != null ? aString.toCharArray() : aString);
            Object keySource;
            if (key_ != null) {
                int k = decodeCounter + 119;
                decodeState = k % 128;
                if (k % 2 != 0) {
                    keySource = key_.toCharArray();
                    int unused = 48 / 0;
                } else {
                    keySource = key_.toCharArray();
                }
            } else {
                keySource = key_;
            }
            char[] key = (char[]) keySource;
            Object strSource;
            if (aString$ != null) {
                int k = decodeCounter + 3;
                decodeState = k % 128;
                int parity = k % 2;
                strSource = aString$.toCharArray();
            } else {
                strSource = aString$;
            }
            char[] str = (char[]) strSource;
            CipherState it = new CipherState();
            int keyLength = key.length;
            char[] res = new char[keyLength];
            int strLength = str.length;
            char[] keyDuplicate = new char[strLength];
            // res starts as a copy of the key and keyDuplicate as a copy of str. Both are changed
            // in place at each step, so every output char depends on all earlier ones.
            System.arraycopy(key, 0, res, 0, keyLength);
            System.arraycopy(str, 0, keyDuplicate, 0, strLength);
            // selfCode and aLength3 change the working copies before the loop; str needs at least
            // three chars.
            res[0] ^= selfCode;
            keyDuplicate[2] += (char) aLength3;
            int length = str1.length;
            char[] decoded = new char[length];
            // CipherState carries index and value between the helper calls, and index is also the
            // output position.
            it.index = 0;
            while (it.index < length) {
                Throwable failure;
                step: {
                    int keyIndex;
                    int stateIndex;
                    try {
                        Object[] values = {it};
                        // Each helper is looked up by numeric id in MethodCache and loaded with
                        // its parameters only when it is not cached yet.
                        Object method = MethodCache.cached(1779123816);
                        if (method == null) {
                            method = MethodCache.load((char) (25053
                                    - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), 74 - Color.blue(0),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20319, 1925989911, false,
                                    "", new Class[]{Object.class});
                        }
                        // The first helper returns the index into keyDuplicate and the second
                        // returns the slot of res to update.
                        keyIndex = (Integer) ((Method) method).invoke(null, values);
                        Object[] values2 = {it};
                        Object method2 = MethodCache.cached(1161694804);
                        if (method2 == null) {
                            char firstArg = (char) Color.blue(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int secondArg = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int thirdArg = 1056 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method2 = MethodCache.load(firstArg, secondArg, thirdArg, 1576603179, false,
                                    buildName(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
                        }
                        stateIndex = (Integer) ((Method) method2).invoke(null, values2);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The third helper receives the state, a product from res and a keyDuplicate
                    // char, and updates the state, including its value field.
                    int product = res[it.index % 4] * 32718;
                    char current = keyDuplicate[keyIndex];
                    try {
                        Object[] values = new Object[3];
                        values[2] = (int) current;
                        values[1] = product;
                        values[0] = it;
                        Object method = MethodCache.cached(-511320656);
                        if (method == null) {
                            method = MethodCache.load((char) ((ViewConfiguration.getTapTimeout() >> 16) + 48449),
                                    26 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 70289, -113058353, false, "",
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, values);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int product2 = res[stateIndex] * 32718;
                    char current2 = keyDuplicate[keyIndex];
                    char newVal;
                    try {
                        Object[] values = new Object[2];
                        values[1] = (int) current2;
                        values[0] = product2;
                        Object method = MethodCache.cached(369959441);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = MethodCache.load((char) (28777
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", '0', 0) + 22, 74522 - AndroidCharacter.getMirror('0'),
                                    248128110, false, "", new Class[]{int.class, int.class});
                        }
                        // The fourth helper combines its two ints into the replacement char for
                        // keyDuplicate.
                        newVal = (Character) ((Method) method).invoke(null, values);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Writing back newVal and the state value feeds the next iteration.
                    keyDuplicate[stateIndex] = newVal;
                    res[stateIndex] = it.value;
                    int index = it.index;
                    char source = str1[it.index];
                    // The 64-bit XOR terms are cut to their low 16 bits by the char cast.
                    decoded[index] = (char) (int) (res[stateIndex] ^ source ^ (maskLong ^ 0xa56b467f5a17502aL)
                            ^ (int) (maskInt ^ 0xa56b467f5a17502aL) ^ (char) (int) (maskChar ^ 0xa56b467f5a17502aL));
                    it.index++;
                    continue;
                }
                // Reflection wraps a helper's exception, so its cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            list[0] = new String(decoded);
        } catch (Throwable error) {
            // rethrow lets a checked Throwable leave without a throws clause.
            throw rethrow(error);
        }
    }

    // Builds a name from the static byte table.
    private static String buildName(byte offsetByte, int count, byte base) {
        // The output has count*4+1 bytes. The first is base*2+105, and each later byte adds the
        // next table entry, starting at 4-offsetByte*3. With all arguments zero, as in the only
        // call, size is 1 and the single byte is 105, so the table is never read.
        int position = 4 - offsetByte * 3;
        int value = base * 2 + 105;
        int size = count * 4 + 1;
        byte[] table = nameBytes;
        byte[] out = new byte[size];
        int index;
        // With a null table, the first byte becomes size plus the starting position, and reading
        // begins one entry later.
        if (table == null) {
            int previous = position;
            position++;
            value = size + previous;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == size) {
                // The second constructor argument is the high byte of every char in the result.
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
            index = next;
        }
    }

    static void initStaticData() {
        nameBytes = new byte[]{};
        nameSeed = 45;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
     * none. The return type lets callers write throw rethrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
