/*
 * Declares a callback contract with two abstract operations, and gives two default operations that
 * work entirely through reflection: one hashes a byte array, the other runs a cipher keyed by a
 * modulus and an exponent. The class and method names those defaults need are built at run time by
 * two private static decoders. decodeChars builds a string from a span of lookupChars using seed
 * and a key, and decodeString builds one from a remapped copy of emptyChars, indexed by bytes,
 * chars or ints. Both decoders and both defaults get their helper Methods from
 * MethodResolver.cached, falling back to MethodResolver.resolve, and they unwrap the cause of any
 * failed reflective call. The shared values offset, seed, useBytes and useString are fixed when
 * the interface initializes, and rethrow lets checked exceptions escape without being declared.
 */
package jcb;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.invoke.MethodResolver;
import com.runtime.state.BoundedCounter;
import com.runtime.state.Counter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

/**
 * Implementers supply only exchange and updateUI. The static members and default methods use no
 * instance state, so every implementation inherits sha1 and rsaCipher unchanged.
 */
public interface JCBKernelCallback {
    static int initOffset() {
        return -1997171988;
    }

    /**
     * Interface fields are implicitly public static final. decodeString does not use offset
     * directly: it passes it through a resolved method, and the result of that call is what gets
     * subtracted from each char.
     */
    final static int offset = initOffset();

    static boolean initUseString() {
        return true;
    }

    /**
     * decodeString checks useBytes first, so useString only matters when useBytes is false.
     */
    final static boolean useString = initUseString();

    static boolean initUseBytes() {
        return true;
    }

    final static boolean useBytes = initUseBytes();

    static void placeholder(int offset, String s) {
    }

    /**
     * This is the source table that decodeString remaps char by char. The remapped values go into
     * a new array, so the contents of this field are not changed by decoding.
     */
    static public char[] emptyChars = {};

    /**
     * Decodes {@code len} entries of {@link #lookupChars}, starting at {@code offset},
     * through reflectively resolved helpers and stores the resulting string in {@code result[0]}.
     */
    static private void decodeChars(char key, int len, int offset, Object[] result) {
        // Any throwable raised inside reaches the outer catch and leaves through rethrow, leaving
        // result[0] unset. This includes an ArrayIndexOutOfBoundsException when offset + len
        // exceeds lookupChars.length.
        try {
            Counter counter = new Counter();
            // Values are first collected as longs and narrowed to char only in a second pass,
            // after every position has been computed.
            long[] ints = new long[len];
            counter.index = 0;
            // The loop condition reads counter.index, but the body changes it only through the
            // reflective call at the end. Without that call the loop would make no progress.
            while (counter.index < len) {
                int index = counter.index;
                char c = lookupChars[offset + index];
                long n;
                try {
                    Object[] args = {(int) c};
                    // Looks up a Method by id and calls resolve, with the single int parameter
                    // type, only when cached returns null. The Method is invoked with a null
                    // receiver, so it must be static.
                    Object method = MethodResolver.cached(1958654780);
                    if (method == null) {
                        method = MethodResolver.resolve((char) (26191 - Color.alpha(0)),
                                ExpandableListView.getPackedPositionChild(0L) + 26, 71261 - KeyEvent.getDeadChar(0, 0),
                                1819915075, false, "", new Class[]{int.class});
                    }
                    // The result is unboxed from Long, so the resolved method must return a long.
                    // Any other return type fails here with a ClassCastException.
                    n = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException. Rethrowing the cause surfaces the target's own
                    // exception, while a throwable with no cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = index;
                long seedValue = seed;
                long b;
                try {
                    // Mixes the mapped value with its position, the shared seed and the caller's
                    // key. The same source char can therefore decode differently at another
                    // position or under another key.
                    Object[] args = {n, position, seedValue, (int) key};
                    Object method = MethodResolver.cached(830632643);
                    if (method == null) {
                        method = MethodResolver.resolve((char) (KeyEvent.keyCodeFromString("") + 51635),
                                ExpandableListView.getPackedPositionGroup(0L) + 21,
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 70651, 692417212, false, "",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    b = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ints[index] = b;
                // advances the counter
                try {
                    Object[] args = {counter, counter};
                    Object method = MethodResolver.cached(-1557599598);
                    if (method == null) {
                        method = MethodResolver.resolve((char) (38299 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                42 - Color.green(0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 25365, -1141904659,
                                false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The second pass reuses the same counter, reset to zero, and advances it the same
            // reflective way.
            char[] chars = new char[len];
            counter.index = 0;
            while (counter.index < len) {
                // Narrowing keeps only the low 16 bits: for example, a value of 0x10041 becomes
                // the char 0x0041.
                chars[counter.index] = (char) (int) ints[counter.index];
                // advances the counter
                try {
                    Object[] args = {counter, counter};
                    Object method = MethodResolver.cached(-1557599598);
                    if (method == null) {
                        method = MethodResolver.resolve((char) (38299 - Color.argb(0, 0, 0, 0)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 42,
                                (ViewConfiguration.getTouchSlop() >> 8) + 25365, -1141904659, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The method is void, so the string is handed back through the caller's array. Callers
            // read result[0] and cast it to String.
            result[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * This is the only member that declares a checked exception, so IOException is the only
     * checked type an implementation may throw from it.
     */
    public byte[] exchange(byte[] message) throws IOException;

    public int updateUI(int p);

    /**
     * Builds a string from {@link #emptyChars}, indexed in reverse order by the bytes of
     * {@code suffix}, the chars of {@code prefix} or {@code ints}, and stores it in {@code result[0]}.
     */
    private static void decodeString(final String prefix, final String suffix, final int shift,
            final int[] ints, Object[] result) {
        try {
            // bytes is null when suffix is null. The useBytes path below reads bytes.length, so a
            // caller reaching that path with a null suffix gets a NullPointerException, which
            // leaves through rethrow.
            final byte[] bytes = (suffix != null) ? suffix.getBytes("") : null;
            final char[] chars = (prefix != null) ? prefix.toCharArray() : null;
            // BoundedCounter holds both the length and the index. The two counter-driven loops
            // below advance it only through a reflective call.
            BoundedCounter e = new BoundedCounter();
            char[] echars = emptyChars;
            // When the table is non-null, each char is mapped through a resolved int-to-Character
            // method into mchars. echars is then repointed at that copy, so all later indexing
            // uses the mapped values.
            if (null != echars) {
                int staticLength = echars.length;
                char[] mchars = new char[staticLength];
                for (int i = 0; i < staticLength; i++) {
                    char c = echars[i];
                    char mapped;
                    try {
                        Object[] args = {(int) c};
                        Object method = MethodResolver.cached(517896224);
                        if (method == null) {
                            char resolveKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11432);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = MethodResolver.resolve(resolveKey,
                                    18 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    Color.green(0) + 80744, 102332511, false, "", new Class[]{int.class});
                        }
                        // The return value is unboxed as Character, so the resolved method must
                        // return a char.
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    mchars[i] = mapped;
                }
                echars = mchars;
            }
            char[] cchars = echars;
            // offset is run through a resolved int method once per call, and the resulting
            // offset_local is subtracted from every char looked up below.
            final int offsetValue = offset;
            final int offset_local;
            try {
                Object[] xargs = {offsetValue};
                Object method = MethodResolver.cached(-1888979319);
                if (method == null) {
                    method = MethodResolver.resolve((char) (2285 - ExpandableListView.getPackedPositionGroup(0L)),
                            36 - (ViewConfiguration.getTouchSlop() >> 8), 56241 + Color.argb(0, 0, 0, 0), -1750108426,
                            false, "", new Class[]{int.class});
                }
                offset_local = (Integer) ((Method) method).invoke(null, xargs);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            // The input is chosen in a fixed order: bytes of suffix if useBytes is set, else chars
            // of prefix if useString is set, else ints. Only the chosen input may be non-null.
            if (useBytes) {
                e.length = bytes.length;
                char[] args1 = new char[e.length];
                e.index = 0;
                while (e.index < e.length) {
                    // Reads the input from the last element backwards and adds shift to form the
                    // index. For bytes {1, 2} and shift 3, args1[0] = cchars[5] - offset_local and
                    // args1[1] = cchars[4] - offset_local. Bytes are signed, so a byte below
                    // -shift gives a negative index and throws.
                    args1[e.index] = (char) (cchars[bytes[e.length - 1 - e.index] + shift] - offset_local);
                    // advances the counter
                    try {
                        Object[] args = {e, e};
                        Object method = MethodResolver.cached(880471193);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = MethodResolver.resolve((char) (3715
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                    25 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    64023 - (android.os.Process.myPid() >> 22), 750644454, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                }
                result[0] = new String(args1);

                return;
            } else {
                if (useString) {
                    e.length = chars.length;
                    char[] args1 = new char[e.length];
                    e.index = 0;
                    while (e.index < e.length) {
                        // Unlike the byte path, this path subtracts shift. For prefix "ab" and
                        // shift 1, args1[0] is cchars['b' - 1], which is cchars[97], minus
                        // offset_local.
                        args1[e.index] = (char) (cchars[chars[e.length - 1 - e.index] - shift] - offset_local);
                        // advances the counter
                        try {
                            Object[] args = {e, e};
                            Object method = MethodResolver.cached(880471193);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = MethodResolver.resolve((char) ((elapsedRealtime < 0L ? -1
                                        : elapsedRealtime == 0L ? 0 : 1) + 3714),
                                        TextUtils.indexOf("", "", 0, 0) + 25,
                                        64024 + TextUtils.indexOf("", '0', 0), 750644454, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                    }
                    result[0] = new String(args1);

                    return;
                } else {
                    e.length = ints.length;
                    char[] args1 = new char[e.length];
                    e.index = 0;
                    while (e.index < e.length) {
                        // Uses the same reversed, shift-subtracted indexing as the char path, but
                        // advances e.index directly instead of through a reflective call.
                        args1[e.index] = (char) (cchars[ints[e.length - 1 - e.index] - shift] - offset_local);
                        e.index++;
                    }
                    result[0] = new String(args1);

                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static long initSeed() {
        return 8239343967509455875L;
    }

    /**
     * decodeChars passes seed as the third argument to its mixing method. It is fixed when the
     * interface initializes, so every call uses the same value.
     */
    static long seed = initSeed();

    /**
     * Holds the spans that decodeChars reads. Each caller names a start offset and a length inside
     * this array.
     */
    static char[] lookupChars = {};

    /**
     * Works in two reflective steps. A static method taking a String returns an object, then a
     * method taking byte[] is called on that object with s, and its byte[] result is returned. The
     * class and method names for both steps come from decodeString.
     */
    default byte[] sha1(byte[] s) {
        try {
            try {
                Object digest;
                try {
                    Object[] stringES1 = {""};
                    int classKey = View.MeasureSpec.getSize(0) + 127;
                    Object[] className = new Object[1];
                    decodeString(null, "", classKey, null, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    int methodKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    // getMethod finds only public methods, inherited ones included. Invoking with
                    // a null receiver requires the method to be static.
                    digest = objT0.getMethod((String) methodName[0], String.class).invoke(null, stringES1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] s1 = {s};
                    int classKey = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
                    Object[] className = new Object[1];
                    decodeString(null, "", classKey, null, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    int methodKey = ExpandableListView.getPackedPositionChild(0L) + 128;
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    // The second step runs on the object from the first step, so the two steps
                    // must stay in this order.
                    return (byte[]) objT0.getMethod((String) methodName[0], byte[].class).invoke(digest, s1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (NoSuchAlgorithmException cex) {
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds six reflective objects in a chain, each step consuming the previous result: a key
     * spec from modulus and exponent, a factory, a public key, a cipher object, an initialisation
     * with mode, and finally a call on data whose byte[] result is returned. Class names are built
     * by decodeChars or decodeString, and any GeneralSecurityException gives null.
     */
    default byte[] rsaCipher(final int mode, byte[] mod, byte[] exp, byte[] data) {
        try {
            byte[] modulo_local = mod;
            try {
                // keeps the modulus positive
                if ((mod[0] & 0x80) != 0) {
                    modulo_local = new byte[mod.length + 1];
                    modulo_local[0] = 0;
                    System.arraycopy(mod, 0, modulo_local, 1, mod.length);
                }
                BigInteger P = new BigInteger(modulo_local);
                // exp is read as given, without the zero-byte prefix applied to the modulus.
                BigInteger q = new BigInteger(exp);
                Object keySpec;
                try {
                    // The constructor receives the modulus first and the exponent second, matching
                    // the (BigInteger, BigInteger) parameter order looked up below.
                    Object[] objES1 = {P, q};
                    char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    int len = 34 - (byte) KeyEvent.getModifierMetaStateMask();
                    int start = View.MeasureSpec.getMode(0);
                    Object[] className = new Object[1];
                    decodeChars(key, len, start, className);
                    keySpec = Class.forName((String) className[0])
                            .getDeclaredConstructor(BigInteger.class, BigInteger.class).newInstance(objES1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object keyFactory;
                try {
                    // A static factory method taking a String is invoked with "RSA", and its
                    // result becomes the receiver for the key-building step.
                    Object[] stringES1 = {"RSA"};
                    char key = (char) ExpandableListView.getPackedPositionType(0L);
                    int len = 24 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int start = 34 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] className = new Object[1];
                    decodeChars(key, len, start, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    int methodKey = 126 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    keyFactory = objT0.getMethod((String) methodName[0], String.class).invoke(null, stringES1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object publicKey;
                try {
                    // The parameter type is loaded by name rather than taken from keySpec, so
                    // getMethod matches the declared type exactly, and keySpec must be an instance
                    // of it.
                    Object[] initParams = {keySpec};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int len = View.getDefaultSize(0, 0) + 24;
                    int start = (byte) KeyEvent.getModifierMetaStateMask() + 36;
                    Object[] className = new Object[1];
                    decodeChars(key, len, start, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    int methodKey = Color.alpha(0) + 127;
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    String name = (String) methodName[0];
                    Class<?>[] parameterTypes = new Class<?>[1];
                    int typeKey = TextUtils.indexOf("", "") + 127;
                    Object[] typeName = new Object[1];
                    decodeString(null, "", typeKey, null, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    publicKey = objT0.getMethod(name, parameterTypes).invoke(keyFactory, initParams);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object cipher;
                try {
                    // A static method taking a String yields the cipher object. Its result is the
                    // receiver for both the initialisation and the final call.
                    Object[] stringES1 = {""};
                    int classKey = TextUtils.getCapsMode("", 0, 0) + 127;
                    Object[] className = new Object[1];
                    decodeString(null, "", classKey, null, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    int methodKey = 127 - Color.blue(0);
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    cipher = objT0.getMethod((String) methodName[0], String.class).invoke(null, stringES1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments go in the order mode then publicKey, matching the parameter types
                    // int and the class loaded by name below. This call must come before the data
                    // call, which runs on the same cipher object.
                    Object[] cipherInit = {mode, publicKey};
                    int classKey = TextUtils.indexOf("", '0', 0) + 128;
                    Object[] className = new Object[1];
                    decodeString(null, "", classKey, null, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int methodKey = 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    Object[] methodName = new Object[1];
                    decodeString(null, "", methodKey, null, methodName);
                    String name = (String) methodName[0];
                    Class<?>[] parameterTypes = new Class<?>[2];
                    parameterTypes[0] = int.class;
                    char key = (char) (TextUtils.indexOf("", '0') + 1);
                    int len = 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int start = View.combineMeasuredStates(0, 0) + 59;
                    Object[] typeName = new Object[1];
                    decodeChars(key, len, start, typeName);
                    parameterTypes[1] = Class.forName((String) typeName[0]);
                    objT0.getMethod(name, parameterTypes).invoke(cipher, cipherInit);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The last step passes data to a method taking byte[] on the initialised
                    // cipher object and returns its byte[] result unchanged.
                    Object[] cipherParam = {data};
                    int classKey = (byte) KeyEvent.getModifierMetaStateMask() + 128;
                    Object[] className = new Object[1];
                    decodeString(null, "", classKey, null, className);
                    Class<?> objT0 = Class.forName((String) className[0]);
                    char key = (char) KeyEvent.normalizeMetaState(0);
                    int len = -16777209 - Color.rgb(0, 0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int start = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 75;
                    Object[] methodName = new Object[1];
                    decodeChars(key, len, start, methodName);
                    return (byte[]) objT0.getMethod((String) methodName[0], byte[].class).invoke(cipher, cipherParam);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (GeneralSecurityException gse) {
                // A GeneralSecurityException, after being unwrapped from the reflective call, is
                // printed to standard error and turned into a null return. Callers must handle
                // null from this method as well as from sha1.
                System.err.println(gse);
                return null;
            }
        } catch (Throwable undeclared) {
            // Any other throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The cast to T is erased, so no check happens at run time and a checked exception passes
        // through as it is. The RuntimeException return type lets callers write throw rethrow(x)
        // so the compiler treats that path as ending, but the method never returns normally.
        throw (T) ex;
    }
}
