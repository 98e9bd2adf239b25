/*
 * Decides at one transaction step whether the cardholder must sign. execute reads
 * signatureRequired and signatureSupported from the step data. When both are true it writes an
 * approved-please-sign outcome with the SIGNATURE method and completes the step; in every other
 * case it hands control on with next(). handle casts its context to StepContext and passes it to
 * the Step interface's default handling. The two private decoders call helper methods looked up
 * through MethodCache, share the static counters and keys that the static block sets up, and
 * return their text in result[0].
 */
package com.s.signature;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.cipher.CharCipherState;
import com.s.cipher.LongCipherState;
import com.s.signature2.SignatureNoCvmData;
import com.s.l.Subscriber;
import com.s.reflect.MethodCache;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import java.lang.reflect.Method;

/**
 * A Step whose execute carries the signature decision and whose handle defers to the interface
 * default; all fields and helpers are static, so every instance shares them.
 */
public final class GuardCheck implements Step {
    private static final byte[] encodedBytes = null;
    private static final int encodedBytesKey = 0;
    private static final byte[] extraEncodedBytes = null;
    private static final int extraEncodedBytesKey = 0;
    /**
     * Every update to these counters stores a sum modulo 128, and each sum is a stored value plus
     * a small positive constant, so each counter stays within 0..127; the parity of a sum picks
     * between code paths.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * These keys are never used raw: at each point of use in the two decoders they are first XORed
     * with a fixed constant.
     */
    private static long longCipherKey;
    private static long charCipherKey;
    private static int charCipherIntKey;
    private static char charCipherCharKey;

    static {
        initEncodedBytes();
        decodeCounterA = 0;
        decodeCounterB = 1;
        initEncodedChars();
        flowCounterA = 0;
        flowCounterB = 1;
        longCipherKey = -4966024990430354565L;
        charCipherKey = -6527045722157133782L;
        charCipherIntKey = 1511477290;
        charCipherCharKey = '\u92cd';
    }

    /**
     * The outcome decision lives in execute; handle only adapts the untyped context and counts
     * calls in the shared counters.
     */
    @Override
    public final void handle(Subscriber subscriber, Object context) {
        int unused = 2 % 2;
        // With the initial flowCounterB of 1 the sum is 42, so flowCounterA becomes 42 and the
        // first call takes the else branch; then next is 69, which is odd, so the final check is
        // skipped.
        int counter = flowCounterB + 41;
        flowCounterA = counter % 128;
        int parity = counter % 2;
        // A context that is not a StepContext throws ClassCastException here, before any
        // delegation happens.
        StepContext stepContext = (StepContext) context;
        if (parity != 0) {
            Step.DefaultImpls.handle(this, subscriber, stepContext);
            int trap = 50 / 0;
        } else {
            Step.DefaultImpls.handle(this, subscriber, stepContext);
        }
        int next = flowCounterA + 27;
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Calls exactly one of complete() or next(). Only when signatureRequired and
     * signatureSupported are both true does it set the outcome and complete; any other combination
     * proceeds with processingData left untouched.
     */
    @Override
    public final void execute(StepContext context) {
        int unused = 2 % 2;
        int counter = flowCounterA + 11;
        flowCounterB = counter % 128;
        int parity = counter % 2;
        Object[] flags = new Object[2];
        // Step data of any other type throws ClassCastException here, so neither complete() nor
        // next() is called.
        SignatureNoCvmData data = (SignatureNoCvmData) context.data();
        flags[0] = data.signatureRequired;
        flags[1] = data.signatureSupported;
        // Signature needed: finish the step with an "approved, please sign" outcome
        if (data.signatureRequired && data.signatureSupported) {
            ProcessingData processingData = context.processingData();
            UiRequest.MessageIdentifier identifier = UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN;
            // Only the message identifier is set; the other six request fields are passed as null.
            UiRequest request = new UiRequest(identifier, null, null, null, null, null, null);
            CardholderVerificationMethod method = CardholderVerificationMethod.SIGNATURE;
            // Overwrites whatever outcome processingData already held; the
            // CardholderVerificationMethod argument carries SIGNATURE and the UiRequest argument
            // carries the request built above.
            processingData.outcome = new OutcomeParameters(null, null, method, request, null, null, null, null, null, null,
                    0L, null);
            context.complete();
            // Returning here stops next() from also being called on a context that is already
            // complete.
            return;
        }
        // Reached when either flag is false, for example when a signature is required but not
        // supported; in that case no outcome is written.
        context.next();
        // This counter update runs only after next() has returned.
        int next = flowCounterA + 9;
        flowCounterB = next % 128;
        int nextParity = next % 2;
    }

    // Decodes an obfuscated string with a long key stream produced by reflectively resolved helpers.
    private static void decodeLongCipher(int key, String encoded, Object[] result) {
        // Any Throwable, checked or not, ends in rethrowUnchecked. A null encoded reaches
        // input.length, and its NullPointerException is rethrown the same way.
        try {
            int unused = 2 % 2;
            Object chars;
            if (encoded != null) {
                int counter = decodeCounterA + 25;
                decodeCounterB = counter % 128;
                int parity = counter % 2;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // Every helper call below receives this state. Its key comes from the parameter and
            // its index starts at 0.
            LongCipherState state = new LongCipherState();
            state.key = key;
            int length = input.length;
            long[] decoded = new long[length];
            state.index = 0;
            Throwable error;
            // The method works in two passes. The first pass fills decoded with one long per input
            // char. Once state.index reaches the input length, the second pass narrows those longs
            // into output and returns. This loop never increments state.index itself; it only
            // moves on through the z helper, which receives state.
            outer: while (true) {
                if (state.index >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (state.index < input.length) {
                        // The narrowing keeps only the low 16 bits of each decoded long.
                        output[state.index] = (char) (int) decoded[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A Method cached under this id is reused. Only a null lookup triggers
                            // MethodCache.resolve, whose arguments are built from Android static
                            // helpers given zero or empty inputs.
                            Object method = MethodCache.get(186457092);
                            if (method == null) {
                                method = MethodCache.resolve((char) ExpandableListView.getPackedPositionType(0L),
                                        TextUtils.getTrimmedLength("") + 35, View.combineMeasuredStates(0, 0) + 61990,
                                        333061243, false, "z", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure in either pass breaks out of the whole loop to the
                            // unwrapping step after it.
                            error = thrown;
                            break outer;
                        }
                        int counter = decodeCounterB + 63;
                        decodeCounterA = counter % 128;
                        int parity = counter % 2;
                    }
                    // The caller reads the text from result[0]; its length always equals the input
                    // length.
                    result[0] = new String(output);
                    return;
                }
                // The index is saved before the helpers run, so each decoded value lands in the
                // slot of the char that produced it, whatever the helpers do to state.index.
                int position = state.index;
                char current = input[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = MethodCache.get(302090867);
                    if (method == null) {
                        char charArg = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        int intArg = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = MethodCache.resolve(charArg, intArg,
                                56049 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 180783628,
                                false, "w", new Class[]{int.class, Object.class, Object.class});
                    }
                    // The w helper takes the char code and the state twice, and its boxed Long is
                    // unboxed here.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The field and the constant are XORed together first, and that combined key is
                // then applied to the helper's result.
                decoded[position] = longValue ^ (longCipherKey ^ 0x8a0994e3b482f4d3L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(186457092);
                    if (method == null) {
                        method = MethodCache.resolve((char) Color.alpha(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 35,
                                61990 - Color.blue(0), 333061243, false, "z", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The continue goes back to the bounds check; only a thrown error falls
                    // through to the break.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so its
            // cause is thrown to surface the real failure. An error without a cause, such as a
            // failed lookup, is thrown as is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes an obfuscated string by mixing two key tables through reflectively resolved helpers.
    private static void decodeCharCipher(char seed, String keyA, int offset, String keyB, String encoded,
            Object[] result) {
        // Failures are handled as in decodeLongCipher: every Throwable is rethrown unchecked
        // through rethrowUnchecked.
        try {
            int unused = 2 % 2;
            Object encodedChars;
            if (encoded != null) {
                int counter = decodeCounterA + 37;
                decodeCounterB = counter % 128;
                if (counter % 2 == 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                encodedChars = encoded.toCharArray();
            } else {
                encodedChars = encoded;
            }
            char[] input = (char[]) encodedChars;
            Object keyBChars;
            if (keyB != null) {
                int counter = decodeCounterB + 125;
                decodeCounterA = counter % 128;
                if (counter % 2 != 0) {
                    keyB.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                keyBChars = keyB.toCharArray();
            } else {
                keyBChars = keyB;
            }
            char[] tableB = (char[]) keyBChars;
            Object keyAChars;
            if (keyA != null) {
                int counter = decodeCounterB + 13;
                decodeCounterA = counter % 128;
                if (counter % 2 != 0) {
                    keyA.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                keyAChars = keyA.toCharArray();
            } else {
                keyAChars = keyA;
            }
            char[] tableA = (char[]) keyAChars;
            // The helpers read and write state.index and state.value, and the loop reads both
            // after the helper calls.
            CharCipherState state = new CharCipherState();
            int lengthA = tableA.length;
            char[] workA = new char[lengthA];
            int lengthB = tableB.length;
            char[] workB = new char[lengthB];
            // The loop works on copies, and rewrites entries of workA and workB as it goes.
            System.arraycopy(tableA, 0, workA, 0, lengthA);
            System.arraycopy(tableB, 0, workB, 0, lengthB);
            // keyA needs at least one char here and at least four for the index % 4 lookup below,
            // and keyB needs at least three. Shorter tables throw ArrayIndexOutOfBoundsException,
            // which is rethrown unchecked.
            workA[0] ^= seed;
            workB[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            state.index = 0;
            // Unlike decodeLongCipher, this loop advances state.index itself at the end of each
            // character.
            while (state.index < length) {
                int counter = decodeCounterA + 13;
                decodeCounterB = counter % 128;
                int parity = counter % 2;
                Throwable error;
                // Any helper failure breaks out of this labeled block to the unwrapping below; a
                // character that decodes cleanly continues the loop instead.
                step: {
                    int first;
                    int second;
                    try {
                        Object[] args = {state};
                        Object method = MethodCache.get(1779123816);
                        if (method == null) {
                            method = MethodCache.resolve((char) (-16752163 - Color.rgb(0, 0, 0)),
                                    74 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    20319 - ExpandableListView.getPackedPositionType(0L), 1925989911, false, "f",
                                    new Class[]{Object.class});
                        }
                        // first indexes workB and second indexes both workA and workB, so the
                        // helpers must return values within those tables' bounds.
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = MethodCache.get(1161694804);
                        if (secondMethod == null) {
                            char charArg = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            int intArg = Drawable.resolveOpacity(0, 0) + 22;
                            int offsetArg = Color.green(0) + 1056;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            secondMethod = MethodCache.resolve(charArg, intArg, offsetArg, 1576603179, false,
                                    decodeBytes(zero, zeroCopy, (byte) (zeroCopy - 1)), new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    // A char times 32718 cannot overflow an int: the largest char, 65535, gives
                    // 2,144,174,130, which is below 2,147,483,647.
                    int mixed = workA[state.index % 4] * 32718;
                    char tableChar = workB[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = MethodCache.get(-511320656);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = MethodCache.resolve((char) (48450
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    KeyEvent.keyCodeFromString("") + 26,
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 70289, -113058353, false, "k",
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    int mixedSecond = workA[second] * 32718;
                    char tableCharSecond = workB[first];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableCharSecond;
                        args[0] = mixedSecond;
                        Object method = MethodCache.get(369959441);
                        if (method == null) {
                            method = MethodCache.resolve((char) (28776
                                    - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21,
                                    74474 - KeyEvent.normalizeMetaState(0), 248128110, false, "n",
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    // Both tables are updated before the output char is computed, so later
                    // characters see the changed entries.
                    workB[second] = charValue;
                    workA[second] = state.value;
                    int position = state.index;
                    char current = input[state.index];
                    // All three key terms are combined with the working value and the input char,
                    // and the whole result is narrowed to its low 16 bits.
                    output[position] = (char) (int) (workA[second] ^ current ^ (charCipherKey ^ 0xa56b467f5a17502aL)
                            ^ (int) (charCipherIntKey ^ 0xa56b467f5a17502aL)
                            ^ (char) (int) (charCipherCharKey ^ 0xa56b467f5a17502aL));
                    state.index++;
                    continue;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The result goes back through result[0] and has the same length as encoded.
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // The encoded tables are empty in this build (encodedBytes and extraEncodedBytes stay null),
    // so there is nothing to load.
    private static void initEncodedBytes() {
    }

    private static void initEncodedChars() {
    }

    /**
     * Would decode a name from encodedBytes; that table is hidden data absent from this build.
     */
    private static String decodeBytes(byte offset, byte length, byte seed) {
        throw new UnsupportedOperationException("GuardCheck.decodeBytes needs the hidden encoded table, absent in this build");
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is rethrown unchanged, even when it
     * is a checked exception. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(...), although the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
