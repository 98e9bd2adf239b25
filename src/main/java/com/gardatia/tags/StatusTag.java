/*
 * Wraps a six-byte status value as a tag and gives typed access to its parts: byte 0 transmission
 * status, byte 1 kernel error, byte 2 terminal status, a two-byte code written from offset 3, and
 * byte 5 UI status. Getters pass the buffer and an index to ByteArray.dispatch along with freshly
 * drawn nextSeed values, then map the returned value through the enum's fromCode; setters write
 * straight into value. toString joins each enum's name with the code text, getting every name
 * through callNamedMethod, which resolves a method name with decodeString. The static block runs
 * initTables before decodeKey is assigned, and decodeName reads the table that initTables sets.
 */
package com.gardatia.tags;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.gardatia.cipher.DecodeState;
import com.zalratec.bytes.ByteArray;
import com.gardatia.data.Conversions;
import com.s.reflect.MethodCache;
import com.s.emv3.TransmissionStatus;
import com.s.emv3.KernelError;
import com.s.emv3.TerminalStatus;
import com.s.emv3.UiStatus;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

import java.lang.reflect.Method;

public class StatusTag extends EmvTag {
    /**
     * Offsets that decodeName adds between output bytes; assigned only in initTables.
     */
    private static byte[] decodeTable;
    private static int decodeShift;
    /**
     * Key used by decodeString, both XORed with a constant for prepare and passed to each
     * per-character call.
     */
    private static long decodeKey;

    static {
        initTables();
        decodeKey = 1068481109848798155L;
    }

    public StatusTag(ByteArray data) {
        super(TagRegistry.get(14647573), data == null ? ByteArray.allocate(6) : data);
        // Only a freshly allocated buffer gets default codes; bytes 3 and 4 keep their allocated
        // contents, and caller-supplied data is left unchanged.
        if (data == null) {
            value.set(0, TransmissionStatus.OK.getCode());
            value.set(1, KernelError.OK.getCode());
            value.set(2, TerminalStatus.OK.getCode());
            value.set(5, UiStatus.NA.getCode());
        }
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decodeString(int i, String str, Object[] objArr) {
        String str3 = str;
        DecodeState state = new DecodeState();
        // The first four prepared characters act as a rotating key block and are never rewritten;
        // the decoded text starts at index 4.
        char[] chars = DecodeState.prepare(decodeKey ^ 0x47764c69431f76aeL, str3 == null ? null : str3.toCharArray(), i);
        state.index = 4;
        while (state.index < chars.length) {
            state.offset = state.index - 4;
            int i2 = state.index;
            // Each step combines chars[index % 4] with chars[index] by XOR and passes it, the
            // offset from the start of the text and decodeKey to a cached method taking three
            // longs.
            long j = chars[state.index % 4];
            long j2 = state.offset;
            try {
                Object[] objArr3 = new Object[3];
                objArr3[0] = Long.valueOf(j ^ chars[state.index]);
                objArr3[1] = Long.valueOf(j2);
                objArr3[2] = Long.valueOf(decodeKey);
                Object method = MethodCache.get(-858097819);
                // On a cache miss the method is loaded with a (long, long, long) signature; later
                // calls reuse the cached instance.
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = MethodCache.load((char) (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), View.resolveSizeAndState(0, 0, 0) + 38, 2443 - TextUtils.indexOf("", '0', 0, 0), -736266470, false, "", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE});
                }
                chars[i2] = ((Character) ((Method) method).invoke(null, objArr3)).charValue();
                Object[] objArr4 = new Object[2];
                objArr4[0] = state;
                objArr4[1] = state;
                // The second cached call receives the state object twice; the loop body never
                // changes state.index itself, so the loop relies on this call to move it forward.
                Object method2 = MethodCache.get(-1297929907);
                if (method2 == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method2 = MethodCache.load((char) (37489 - (elapsedRealtime > 0 ? 1 : (elapsedRealtime == 0 ? 0 : -1))), TextUtils.getOffsetBefore("", 0) + 25, KeyEvent.normalizeMetaState(0) + 1297, -1436276430, false, decodeName(0, 0, (byte) 0), new Class[]{Object.class, Object.class});
                }
                ((Method) method2).invoke(null, objArr4);
            } catch (Throwable th) {
                Throwable th2 = th;
                // Reflection wraps thrown errors, so the cause is rethrown when present, and the
                // throwable itself otherwise.
                Throwable cause = th2.getCause();
                if (cause == null) {
                    throw sneakyThrow(th2);
                }
                throw sneakyThrow(cause);
            }
        }
        // Drops the four key characters; e.g. eight prepared chars yield a four-char result.
        objArr[0] = new String(chars, 4, chars.length - 4);
    }

    // Calls the no-argument Enum method whose name is decoded from the given seed.
    private static String callNamedMethod(Object target, int seed) {
        // The name decoded for the seed must be a public no-argument method reachable from Enum
        // that returns a String, or the lookup or the cast fails.
        try {
            Object[] objArr = new Object[1];
            decodeString(seed, "", objArr);
            return (String) Enum.class.getMethod((String) objArr[0]).invoke(target);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
                throw sneakyThrow(th);
            }
            throw sneakyThrow(cause);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        // Each enum is rendered by name through callNamedMethod with its own seed; the code bytes
        // are rendered with asString.
        sb.append(callNamedMethod(getPrimaryStatus(), 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
        sb.append("");
        sb.append(callNamedMethod(getSecondaryStatus(), ExpandableListView.getPackedPositionType(0L) + 1));
        sb.append("");
        sb.append(callNamedMethod(getTertiaryStatus(), -Process.getGidForName("")));
        sb.append("");
        sb.append(getCode().asString());
        sb.append("");
        sb.append(callNamedMethod(getUiStatus(), (ViewConfiguration.getTouchSlop() >> 8) + 1));
        return sb.toString();
    }

    public TransmissionStatus getPrimaryStatus() {
        // Reads byte 0 by passing the buffer and index to dispatch with fresh seeds; fromCode maps
        // the returned Byte to the enum.
        Object[] objArr = {value, 0};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        return TransmissionStatus.fromCode((Byte) ByteArray.dispatch(i, 1550838629, VacTcSdkException.nextSeed(), -1550838626, i2, objArr, i3));
    }

    public void setPrimaryStatus(TransmissionStatus primaryStatus) {
        value.set(0, primaryStatus.getCode());
    }

    public KernelError getSecondaryStatus() {
        // Same read path as getPrimaryStatus, applied to byte 1.
        Object[] objArr = {value, 1};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        return KernelError.fromCode((Byte) ByteArray.dispatch(i, 1550838629, VacTcSdkException.nextSeed(), -1550838626, i2, objArr, i3));
    }

    public void setSecondaryStatus(KernelError secondaryStatus) {
        value.set(1, secondaryStatus.getCode());
    }

    public TerminalStatus getTertiaryStatus() {
        // Same read path as getPrimaryStatus, applied to byte 2.
        Object[] objArr = {value, 2};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        return TerminalStatus.fromCode((Byte) ByteArray.dispatch(i, 1550838629, VacTcSdkException.nextSeed(), -1550838626, i2, objArr, i3));
    }

    public void setTertiaryStatus(TerminalStatus tertiaryStatus) {
        value.set(2, tertiaryStatus.getCode());
    }

    public ByteArray getCode() {
        // Passes the buffer with bounds 3 and 5 to a different dispatch route, which returns a
        // ByteArray instead of a Byte.
        Object[] objArr = {value, 3, 5};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        return (ByteArray) ByteArray.dispatch(i, -427136024, VacTcSdkException.nextSeed(), 427136028, i2, objArr, i3);
    }

    public void setCode(short s) {
        // Writes the short's converted bytes from offset 3, the range getCode reads back.
        value.write(3, Conversions.fromShort(s));
    }

    public UiStatus getUiStatus() {
        // Same read path as getPrimaryStatus, applied to byte 5.
        Object[] objArr = {value, 5};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        return UiStatus.fromCode((Byte) ByteArray.dispatch(i, 1550838629, VacTcSdkException.nextSeed(), -1550838626, i2, objArr, i3));
    }

    public void setUiStatus(UiStatus uiStatus) {
        value.set(5, uiStatus.getCode());
    }

    // Builds a short name from the decode table.
    private static String decodeName(int i, int i2, int i3) {
        // The output length is i3 * 3 + 1 bytes; the first byte is the starting value and each
        // later byte adds the next table offset to the previous one.
        int current = 72 - i2 * 3;
        int last = i3 * 3;
        int position = 3 - i * 2;
        byte[] table = decodeTable;
        byte[] out = new byte[last + 1];
        int index = 0;
        // With no table the start value is shifted by the position instead.
        if (table == null) {
            current = position + current;
        }
        while (true) {
            position++;
            out[index] = (byte) current;
            // With i3 = 0, as in decodeName(0, 0, 0), last is 0, so a single byte (72) is stored
            // and returned before the table is read.
            if (index == last) {
                // The high-byte constructor gives each byte a char with zero upper bits.
                return new String(out, 0);
            }
            index++;
            current = table[position] + current;
        }
    }

    static void initTables() {
        // Must run before decodeName is used; the static initializer calls it first.
        decodeTable = new byte[]{};
        decodeShift = 41;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so any Throwable, checked or not, escapes callers that don't
        // declare it; the RuntimeException return type lets callers write throw.
        throw (T) th;
    }
}
