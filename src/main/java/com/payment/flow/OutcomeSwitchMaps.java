/*
 * Builds two lookup tables, cvmTypeCases and resultCases, that the outcome and CVM switches in
 * OutcomeFlow index. The static initializer first calls initTables, then gets one Enum method name
 * from decodeString. It then calls that method on each listed constant and stores a case number (1
 * upward) in the slot it returns. Slots for constants not listed stay 0, and OutcomeFlow treats 0
 * as its default case. Any failure during initialization is rethrown, so the JVM marks the class
 * initialization as failed and later uses of the class fail as well.
 */
package com.payment.flow;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.payment.cipher.IndexState;
import com.payment.emv.CvmType;
import com.s.emv3.TransactionResult;
import com.s.reflect.MethodCache;

import java.lang.reflect.Method;

// Case tables for the outcome and CVM switches in OutcomeFlow.
final class OutcomeSwitchMaps {
    /**
     * Goes through a resolved method to give the key that decodeString subtracts from every output
     * character.
     */
    private static int seed;
    /**
     * Selects decodeString's char-source path, but only when forwardEnabled is false.
     */
    private static boolean reversed;
    /**
     * Character table that decodeString maps entry by entry and then indexes.
     */
    private static char[] table;
    /**
     * Selects decodeString's byte-source path; it is checked before reversed and so takes
     * priority.
     */
    private static boolean forwardEnabled;
    /**
     * Indexed by the number the Enum method returns for a CvmType constant; holds 1 to 4 for the
     * four listed constants.
     */
    static final int[] cvmTypeCases;
    static final int[] resultCases;

    static {
        try {
            // Must come before decodeString, which reads table, seed and the two flags. Until this
            // runs they hold the defaults: a null table, a seed of 0 and false.
            initTables();
            // Color.green(0) is 0, so the offset is 127.
            int offset = 127 - Color.green(0);
            Object[] output = new Object[1];
            // Only the byte source is non-null, so this call relies on forwardEnabled being true
            // and the byte path being taken.
            decodeString(null, "", offset, null, output);
            String methodName = (String) output[0];
            // The array is sized to the constant count, so any index the method returns for a real
            // constant fits, and unlisted constants keep 0.
            cvmTypeCases = new int[CvmType.values().length];
            try {
                CvmType cvmType = CvmType.OBTAIN_SIGNATURE;
                int index;
                try {
                    // InvocationTargetException is unwrapped to its cause, as in OutcomeFlow.
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvmType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cvmTypeCases[index] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                CvmType cvmType = CvmType.NO_CVM;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvmType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cvmTypeCases[index] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                CvmType cvmType = CvmType.CONFIRMATION_CODE_VERIFIED;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvmType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cvmTypeCases[index] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                CvmType cvmType = CvmType.ONLINE_PIN;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvmType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cvmTypeCases[index] = 4;
            } catch (NoSuchFieldError ignored) {}
            // The case numbers 1 to 5 are stored here; OutcomeFlow's switch names only 1 to 3, so
            // 4, 5 and 0 all take its default.
            resultCases = new int[TransactionResult.values().length];
            try {
                TransactionResult result = TransactionResult.APPROVED;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(result, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultCases[index] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                TransactionResult result = TransactionResult.ONLINE_REQUEST;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(result, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultCases[index] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                TransactionResult result = TransactionResult.TRY_ANOTHER_INTERFACE;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(result, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultCases[index] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                TransactionResult result = TransactionResult.END_APPLICATION;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(result, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultCases[index] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                TransactionResult result = TransactionResult.DECLINED;
                int index;
                try {
                    index = (Integer) Enum.class.getMethod(methodName, null).invoke(result, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultCases[index] = 5;
            } catch (NoSuchFieldError ignored) {}
        } catch (Throwable undeclared) {
            // A failure in the static initializer leaves through rethrow. The JVM then marks the
            // class initialization as failed, so later uses of the class fail too.
            throw rethrow(undeclared);
        }
    }

    // Walks the source from its end, mapping each entry through the table and subtracting the key.
    private static void decodeString(String charSource, String byteSource, int offset, int[] indices, Object[] output) {
        try {
            // ISO-8859-1 encodes each character as one byte. Java bytes are signed, so code units
            // above 127 come out negative: 0x41 reads as 65, while 0xC8 reads as -56.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("ISO-8859-1") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            IndexState state = new IndexState();
            char[] current = table;
            Throwable error;
            l1: {
                if (current != null) {
                    int length = current.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        char ch = current[index];
                        char decoded;
                        try {
                            Object[] args = {(int) ch};
                            // Each table entry goes through a cached or freshly resolved method,
                            // giving a per-call copy in current, so the static table is never
                            // changed.
                            Object method = MethodCache.get(517896224);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char resolveChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11431);
                                int resolveCount = View.MeasureSpec.getSize(0) + 17;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = MethodCache.resolve(resolveChar, resolveCount,
                                        80745 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        102332511, false, "", new Class[]{int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            error = failure;
                            break l1;
                        }
                        result[index] = decoded;
                    }
                    current = result;
                }
                int seedValue = seed;
                int key;
                try {
                    Object[] args = {seedValue};
                    Object method = MethodCache.get(-1888979319);
                    // The same seed gives the same key on every call, assuming the resolved method
                    // returns the same result for the same seed.
                    key = (Integer) ((Method) (method == null
                            ? MethodCache.resolve((char) (2285 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            36 - Color.red(0), 56242 + MotionEvent.axisFromString(""), -1750108426, false, "",
                            new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable failure) {
                    error = failure;
                    break l1;
                }
                // Because this check comes first, reversed and the index path are not used while
                // forwardEnabled is true.
                if (forwardEnabled) {
                    state.length = bytes.length;
                    char[] result = new char[state.length];
                    state.position = 0;
                    // The resolved method advances the position.
                    while (state.position < state.length) {
                        // The bytes are read from the end: with length 3, position 0 reads
                        // bytes[2]. The table index is byte + offset, so byte -56 with offset 127
                        // reads current[71]. The difference with key is cut to its low 16 bits.
                        result[state.position] = (char) (current[bytes[state.length - 1 - state.position] + offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.get(880471193);
                            if (method == null) {
                                char ch = (char) (ImageFormat.getBitsPerPixel(0) + 3716);
                                int resolveCount = View.MeasureSpec.getMode(0) + 25;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = MethodCache.resolve(ch, resolveCount,
                                        64024 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 750644454,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            error = failure;
                            break l1;
                        }
                    }
                    output[0] = new String(result);
                    return;
                }
                // Same backwards walk over the character source, but the offset is subtracted
                // instead of added.
                if (reversed) {
                    state.length = chars.length;
                    char[] result = new char[state.length];
                    state.position = 0;
                    while (state.position < state.length) {
                        // The table index is character minus offset: code unit 200 with offset 127
                        // reads current[73].
                        result[state.position] = (char) (current[chars[state.length - 1 - state.position] - offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.get(880471193);
                            if (method == null) {
                                char ch = (char) ((android.os.Process.myPid() >> 22) + 3715);
                                int resolveCount = Color.alpha(0) + 25;
                                float minVolume = AudioTrack.getMinVolume();
                                method = MethodCache.resolve(ch, resolveCount, 64023 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        750644454, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            error = failure;
                            break l1;
                        }
                    }
                    output[0] = new String(result);
                    return;
                }
                // Last path: walks the int array from its end with the same subtraction, and moves
                // its position forward itself.
                state.length = indices.length;
                char[] result = new char[state.length];
                state.position = 0;
                while (state.position < state.length) {
                    result[state.position] = (char) (current[indices[state.length - 1 - state.position] - offset] - key);
                    state.position++;
                }
                output[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * Sets both flags to true; since forwardEnabled is checked first, decodeString takes the byte
     * path.
     */
    static void initTables() {
        table = new char[]{};
        seed = -1997171789;
        reversed = true;
        forwardEnabled = true;
    }

    /**
     * Same erased-cast rethrow as in OutcomeFlow: checked throwables leave unchanged, and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
