/*
 * Builds its message handler by stepping a MessageHandlerState through a list of numeric steps. A
 * static byte table, installed when the class loads, feeds decodeString, which yields the class
 * and method names used for reflection. createMessageHandler first gets an array from a reflective
 * call on decoded text and converts each element to an int. It then loops over those ints, and
 * each dispatch result selects a jump, a state update, a reflective call whose return goes into
 * state.result, a throw, or a return of the state's value. Failures are rethrown unchecked unless
 * their next step falls in the recoverable range.
 */
package com.stripe.cots.aidlservice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

public final class TtpService extends AbstractTtpService {
    /**
     * initEncodedData sets this value, and createMessageHandler masks it with 0x1cf to form one
     * decode key.
     */
    private static int keyIndex = 0;
    /**
     * Shared lookup table, read by decodeString and also by createMessageHandler for keys and
     * indices; initEncodedData assigns it once from the static initializer.
     */
    private static byte[] encodedData = null;
    /**
     * Nothing in this class assigns this field, so it holds 0; the -10 dispatch result copies it
     * into state.flag.
     */
    private static int bitOffset = 0;
    /**
     * Starts at 1 and is overwritten with state.status whenever a step yields the -11 dispatch
     * result; because it is static, the last value carries across calls.
     */
    private static int resultCode = 1;

    /**
     * Installs the table and the key value. It runs from the static initializer, so both are set
     * before any instance method reads them.
     */
    static void initEncodedData() {
        byte[] data = new byte[]{1, -34, -12, 123, 2, -7, 3, -7, -1, 3, -8, -1, 4, -9, -1, 5, -10, -1, 6, -11, -1, 7, -12,
                -1, 8, -13, 7, -11, 7, -11, 8, -12, 9, -13, -1, 9, -14, 11, -15, -1, 10, -15, -1, 2, -3, -6, 3, -2, -7,
                3, -1, -8, 3, 0, -9, 3, 1, -10, 3, 2, -11, 3, 3, -12, 3, 4, -13, 3, 5, -14, 3, 6, -15, 4, -4, -6, 4, -3,
                -7, 9, -13, 4, -2, -8, 4, -1, -9, 4, 0, -10, 4, 1, -11, 4, 2, -12, 4, 3, -13, 4, 4, -14, 4, 5, -15, -1,
                2, -2, -7, 5, -4, -7, -1, 2, -1, -8, -1, 2, 0, -9, -1, 2, 1, -10, -1, 2, 2, -11, 3, -7, -1, 3, -8, -1,
                4, -9, -1, 5, -10, -1, 6, -11, -1, 7, -12, 5, -2, -9, -1, 8, -13, -1, 2, 3, -12, 4, 2, -12, -1, 2, 4,
                -13, 5, 0, -11, -1, 2, 4, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -4, -11, 3, -9, -5, -6, -5,
                9, -11, 19, -23, -53, 60, -13, 11, -9, -59, 25, 35, 4, -17, 0, -4, 11, -23, 9, 7, -18, -24, 21, 3, 4,
                -32, 9, 9, 7, -18};
        encodedData = data;
        keyIndex = 119;
    }

    // Each output byte is the previous one plus the next table entry plus two
    private static void decodeString(byte key, int index, int len, Object[] resultHolder) {
        // The first output byte is the key plus 44; for example, a key of 10 starts the string
        // with byte 54.
        int keyVal = key + 44;
        // The output length is 165 minus len, so len 164 gives one character and len 160 gives
        // five. len must stay below 165, or the allocation or the first write throws.
        int lenLimit = 165 - len;
        byte[] encodedVal = encodedData;
        // Table reads begin four entries after index; for index 10 the first entry used is the one
        // at 14.
        int encodedIndex = index + 4;
        byte[] decodedVal = new byte[lenLimit];
        int count = 0;
        if (encodedVal == null) {
            keyVal = encodedIndex + keyVal + 2;
            encodedIndex++;
        }
        while (true) {
            int next = count + 1;
            // The current byte is stored before the table is read, so a string of n bytes reads
            // n-1 table entries. For example, key 10, len 163 and a next entry of 3 give the bytes
            // 54 and then 59.
            decodedVal[count] = (byte) keyVal;
            if (next == lenLimit) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to the char with the
                // same low eight bits, so negative bytes become chars 128 to 255.
                resultHolder[0] = new String(decodedVal, 0);
                return;
            }
            byte delta = encodedVal[encodedIndex];
            encodedIndex++;
            keyVal = keyVal + delta + 2;
            count = next;
        }
    }

    static {
        // Fills the table as the class loads, before any decode call can read it.
        initEncodedData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns the state's value once a step yields -9. Every failure leaves through sneakyThrow,
     * so callers can receive checked exceptions that this method does not declare.
     */
    @Override
    public Object createMessageHandler(Continuation<? super Object> continuation) {
        try {
            // Wraps this service and the caller's continuation. Every later step reads and writes
            // this object's status, value, result and flag fields through dispatch.
            MessageHandlerState state = new MessageHandlerState(this, continuation);
            byte[] table = encodedData;
            // The key and start index of the first string both come from the table, so editing
            // table entries also changes which bytes are decoded.
            byte firstKey = (byte) table[0];
            short firstIndex = (short) table[53];
            Object[] firstHolder = new Object[1];
            decodeString(firstKey, firstIndex, (short) firstIndex, firstHolder);
            String firstText = (String) firstHolder[0];
            byte secondKey = (byte) table[53];
            // The second string's index is derived from its key by OR-ing it with 0xa4, and the
            // same number is passed as its length argument.
            short secondIndex = (short) (secondKey | 0xa4);
            Object[] secondHolder = new Object[1];
            decodeString(secondKey, secondIndex, (short) secondIndex, secondHolder);
            String secondText = (String) secondHolder[0];
            Throwable failure;
            decode: {
                byte typeKey;
                short typeIndex;
                short typeLength;
                Object[] parts;
                try {
                    Object[] args = {secondText};
                    typeKey = (byte) 62;
                    typeIndex = (short) 164;
                    typeLength = (short) 149;
                    Object[] classHolder = new Object[1];
                    decodeString(typeKey, typeIndex, typeLength, classHolder);
                    // Class.forName throws ClassNotFoundException if the decoded name does not
                    // resolve, and that lands in the catch below.
                    Class<?> targetClass = Class.forName((String) classHolder[0]);
                    byte methodKey = (byte) (keyIndex & 0x1cf);
                    short methodIndex = (short) 179;
                    Object[] methodHolder = new Object[1];
                    decodeString(methodKey, methodIndex, (short) (methodIndex & 0x3e8), methodHolder);
                    String methodName = (String) methodHolder[0];
                    Class[] parameterTypes = new Class[1];
                    Object[] parameterHolder = new Object[1];
                    // Decoded with the same key, index and length as the class name above, so the
                    // parameter type is that same class.
                    decodeString(typeKey, typeIndex, typeLength, parameterHolder);
                    parameterTypes[0] = Class.forName((String) parameterHolder[0]);
                    // Invokes the one-argument method with firstText as the target and secondText
                    // as the argument. The result must be an Object[], or the cast throws into the
                    // catch below.
                    parts = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(firstText, args);
                } catch (Throwable thrown) {
                    // Any reflective failure, including an exception thrown by the invoked method,
                    // leaves the decode block and reaches the cause unwrapping at its end.
                    failure = thrown;
                    break decode;
                }
                // Holds one step code for each element returned by the call above.
                int[] opcodes = new int[parts.length];
                int i = 0;
                while (true) {
                    if (i < parts.length) {
                        Object part = parts[i];
                        int intValue;
                        try {
                            Object[] args = {part};
                            // Each element goes through two reflective calls: a converter invoked
                            // with a null target, so it must be static, that takes the type loaded
                            // earlier; then a no-argument method on the converted object that must
                            // return an Integer.
                            short classIndex = (short) 183;
                            short classLength = (short) (classIndex & 0x3dc);
                            Object[] classHolder = new Object[1];
                            decodeString(typeKey, classIndex, classLength, classHolder);
                            Class<?> converterClass = Class.forName((String) classHolder[0]);
                            Object[] methodHolder = new Object[1];
                            decodeString((byte) 74, (short) 199, (short) 158, methodHolder);
                            String methodName = (String) methodHolder[0];
                            Class[] parameterTypes = new Class[1];
                            Object[] parameterHolder = new Object[1];
                            decodeString(typeKey, typeIndex, typeLength, parameterHolder);
                            parameterTypes[0] = Class.forName((String) parameterHolder[0]);
                            Object converted = converterClass.getMethod(methodName, parameterTypes).invoke(null, args);
                            // Decoded with the same arguments as converterClass, so both lookups
                            // load the same class.
                            Object[] resultClassHolder = new Object[1];
                            decodeString(typeKey, classIndex, classLength, resultClassHolder);
                            Class<?> resultClass = Class.forName((String) resultClassHolder[0]);
                            // This key is read from the table at call time rather than fixed.
                            byte valueKey = (byte) (encodedData[172] + 1);
                            Object[] valueMethodHolder = new Object[1];
                            decodeString(valueKey, (short) 205, (short) 157, valueMethodHolder);
                            // The unboxing cast throws if the method returns anything other than
                            // an Integer, and the conversion ends with that failure.
                            intValue = (Integer) resultClass.getMethod((String) valueMethodHolder[0], null)
                                    .invoke(converted, null);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // This plain break leaves the enclosing while loop. It skips the step
                            // loop and goes straight to the cause unwrapping with this failure.
                            break;
                        }
                        opcodes[i] = intValue;
                        i++;
                        continue;
                    }
                    // Runs the decoded opcodes; failures at steps 48..50 are handed back to the state machine
                    int pc = 0;
                    // pc indexes opcodes. nextPc defaults to pc + 1 and is where the loop moves
                    // when a step finishes through the advance label.
                    while (true) {
                        int nextPc = pc + 1;
                        advance: {
                            Throwable error;
                            failedOuter: {
                                failedInner: {
                                    caseSix: {
                                        afterLookup: {
                                            caseFive: {
                                                try {
                                                    // dispatch maps the current code to a selector. The
                                                    // negative values below pick a jump, a state
                                                    // operation or an exit; any other value just moves
                                                    // to the next step.
                                                    switch (state.dispatch(opcodes[pc])) {
                                                        // Jump cases set pc and continue, so nextPc is
                                                        // discarded: -17 goes to 50, -14 to 51, -13 to 53,
                                                        // -8 to 15, -7 to 13 and -1 to 8.
                                                        case -17:
                                                            pc = 50;
                                                            continue;
                                                        case -16:
                                                            {
                                                                state.dispatch(34);
                                                                int status = state.status;
                                                                // nextPc is set before the check, so a status of 1
                                                                // jumps back to step 1 and any other status moves to
                                                                // step 42 through advance.
                                                                nextPc = 42;
                                                                if (status != 0 && status == 1) {
                                                                    pc = 1;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -15:
                                                            {
                                                                state.dispatch(8);
                                                                // The state's value is thrown as the error. A value
                                                                // that is not a Throwable fails the cast with
                                                                // ClassCastException instead; either way the failure
                                                                // handling below takes over.
                                                                throw (Throwable) state.value;
                                                            }
                                                        case -14:
                                                            pc = 51;
                                                            continue;
                                                        case -13:
                                                            pc = 53;
                                                            continue;
                                                        case -12:
                                                            {
                                                                state.dispatch(32);
                                                                // A status of 0 jumps to step 40; any other status
                                                                // moves to the next step.
                                                                if (state.status == 0) {
                                                                    pc = 40;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -11:
                                                            {
                                                                state.flag = 1;
                                                                state.dispatch(2);
                                                                state.dispatch(30);
                                                                // Records the status reported after dispatch(30).
                                                                resultCode = state.status;
                                                                break advance;
                                                            }
                                                        case -10:
                                                            {
                                                                state.flag = bitOffset;
                                                                state.dispatch(10);
                                                                break advance;
                                                            }
                                                        case -9:
                                                            {
                                                                state.dispatch(8);
                                                                // This is the only normal exit from the step loop:
                                                                // the state's value becomes the method's result.
                                                                return state.value;
                                                            }
                                                        case -8:
                                                            pc = 15;
                                                            continue;
                                                        case -7:
                                                            pc = 13;
                                                            continue;
                                                        // -6, -5 and -4 leave the switch for the labeled
                                                        // blocks after it. -4 reads a static field, -5 calls
                                                        // one no-argument method and -6 calls another; each
                                                        // stores its result before dispatch(4).
                                                        case -6:
                                                            break caseSix;
                                                        case -5:
                                                            break caseFive;
                                                        case -4:
                                                            break;
                                                        case -3:
                                                            {
                                                                state.flag = 1;
                                                                state.dispatch(2);
                                                                state.dispatch(3);
                                                                // The state's value must be a Context here; the cast
                                                                // throws otherwise.
                                                                Context context = (Context) state.value;
                                                                try {
                                                                    Object[] args = {context};
                                                                    // When ReflectionCache.lookup returns null, the
                                                                    // method comes from ReflectionCache.resolve instead,
                                                                    // with arguments computed at run time from platform
                                                                    // calls.
                                                                    Object method = ReflectionCache.lookup(-1198252611);
                                                                    if (method == null) {
                                                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                                        method = ReflectionCache.resolve((char) (1
                                                                                - (zoomControlsTimeout < 0L ? -1
                                                                                : zoomControlsTimeout == 0L ? 0 : 1)),
                                                                                ExpandableListView.getPackedPositionChild(0L)
                                                                                + 16,
                                                                                28199
                                                                                - (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                                >> 24), -1605165630, false, "Dashboard",
                                                                                new Class[]{Context.class});
                                                                    }
                                                                    ((Method) method).invoke(null, args);
                                                                    break advance;
                                                                } catch (Throwable thrown) {
                                                                    // Method.invoke wraps exceptions from the called
                                                                    // method in InvocationTargetException, so the cause
                                                                    // is thrown when present to surface the original
                                                                    // error.
                                                                    Throwable cause = thrown.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw thrown;
                                                                }
                                                            }
                                                        case -2:
                                                            {
                                                                state.flag = 1;
                                                                state.dispatch(2);
                                                                state.dispatch(3);
                                                                // The state's value is treated as this service type,
                                                                // and its application context becomes the result
                                                                // that dispatch(4) passes on.
                                                                state.result = ((TtpService) state.value)
                                                                        .getApplicationContext();
                                                                state.dispatch(4);
                                                                break advance;
                                                            }
                                                        case -1:
                                                            pc = 8;
                                                            continue;
                                                        default:
                                                            break advance;
                                                    }
                                                } catch (Throwable thrown) {
                                                    // Failures in the switch, including the throws from
                                                    // -15 and -3, are recorded and handled after the
                                                    // labeled blocks.
                                                    error = thrown;
                                                    break failedOuter;
                                                }
                                                try {
                                                    // Only the -4 selector reaches this point. The
                                                    // static field is read with a null target and stored
                                                    // as the result.
                                                    Object field = ReflectionCache.lookup(446775802);
                                                    if (field == null) {
                                                        field = ReflectionCache.resolve((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                >> 24), View.resolveSizeAndState(0, 0, 0) + 17,
                                                                48606 - Color.blue(0), 40255877, false, "Dashboard",
                                                                null);
                                                    }
                                                    state.result = ((Field) field).get(null);
                                                    break afterLookup;
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break failedInner;
                                                }
                                            }
                                            try {
                                                state.flag = 1;
                                                state.dispatch(2);
                                                state.dispatch(3);
                                                // The no-argument method is invoked on the state's
                                                // current value, and its return value becomes
                                                // state.result.
                                                Object target = state.value;
                                                Object invoked;
                                                try {
                                                    Object method = ReflectionCache.lookup(740962389);
                                                    if (method == null) {
                                                        method = ReflectionCache.resolve((char) (ExpandableListView.getPackedPositionChild(0L)
                                                                + 1), 17 - Color.red(0),
                                                                TextUtils.indexOf("", '0', 0, 0) + 48607, 887959594,
                                                                false, "As", new Class[0]);
                                                    }
                                                    invoked = ((Method) method).invoke(target, null);
                                                } catch (Throwable thrown) {
                                                    Throwable cause = thrown.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw thrown;
                                                }
                                                state.result = invoked;
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break failedInner;
                                            }
                                        }
                                        try {
                                            // dispatch(4) hands the stored result to the state and
                                            // ends the -4 and -5 paths.
                                            state.dispatch(4);
                                            break advance;
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break failedInner;
                                        }
                                    }
                                    Object target;
                                    try {
                                        state.flag = 1;
                                        state.dispatch(2);
                                        state.dispatch(3);
                                        target = state.value;
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break failedInner;
                                    }
                                    Object invoked;
                                    try {
                                        // Uses the same lookup-then-resolve steps as the other
                                        // reflective calls, under a different id.
                                        Object method = ReflectionCache.lookup(-1004764230);
                                        if (method == null) {
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            method = ReflectionCache.resolve((char) (47792 - (packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1)),
                                                    18 - TextUtils.lastIndexOf("", '0'),
                                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 48550, -589593659, false,
                                                    "burden", new Class[0]);
                                        }
                                        invoked = ((Method) method).invoke(target, null);
                                    } catch (Throwable thrown) {
                                        // Unwraps the cause as the other calls do, but sends the
                                        // rethrown error to the outer failure handling.
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Throwable rethrown) {
                                            error = rethrown;
                                            break failedOuter;
                                        }
                                    }
                                    try {
                                        state.result = invoked;
                                        // dispatch(4) passes the stored result on and ends the -6
                                        // path.
                                        state.dispatch(4);
                                        break advance;
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                    }
                                }
                            }
                            // For example, a failure at step 47 has nextPc 48, so it is stored,
                            // reported by dispatch(36) and resumed at step 41. A failure at step
                            // 50 has nextPc 51 and is rethrown.
                            if (nextPc < 48 || nextPc > 50) {
                                throw error;
                            }
                            state.result = error;
                            state.dispatch(36);
                            pc = 41;
                            continue;
                        }
                        pc = nextPc;
                    }
                }
            }
            // Unwraps one level of cause for any failure that has one, such as the
            // InvocationTargetException from Method.invoke, so the caller sees the underlying
            // exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is,
        // checked or not.
        throw (T) thrown;
    }
}
