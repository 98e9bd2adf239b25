/*
 * Turns tag-length-value byte buffers into objects and supplies hex and decimal helpers around
 * that format. parseTlvInto reflects over a target type's public fields and maps each @TlvField
 * tag, in tagToHex form, to its field. It then walks the buffer with readTag, copying each value
 * into its field, recursing into direct TlvBaseType subclasses and appending to List fields; tags
 * with no field are collected into a map stored in a field named customTag. parseTlvList reads the
 * same header format but records only tags and lengths. Internal string constants are rebuilt at
 * run time by decryptString and decodeString from static keys and an alphabet set once in the
 * static initializer.
 */
package com.unionpay.kernel.tlv;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.MethodTable;
import com.guard.state.BlockCounter;
import com.guard.state.CharCounter;
import com.unionpay.kernel.annotation.TlvField;
import com.unionpay.kernel.common.ErrorCode;
import com.unionpay.kernel.common.TlvBaseType;
import com.unionpay.kernel.common.TlvTags;
import com.unionpay.kernel.exception.KernelException;
import com.unionpay.kernel.exception.MandatoryTagException;
import com.unionpay.kernel.exception.NumericFormatException;
import com.unionpay.kernel.exception.TlvFormatException;
import com.unionpay.kernel.exception.TlvStateException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TlvCodec {
    // 混淆计数器：偶数/奇数交替
    private static int decodeEvenCounter;
    /**
     * Counters for decodeString; each update stores another counter plus a positive constant
     * modulo 128, so they stay in 0..127 after the first update.
     */
    private static int decodeOddCounter = 1;
    /**
     * Lookup table for decodeString; every entry is passed through a resolved method before use,
     * and the result is indexed by input values.
     */
    private static char[] alphabet;
    /**
     * Key for the second half-step of each decryptString round; only the low 16 bits of its XOR
     * with the long constant reach the mix.
     */
    private static char roundKey2;
    private static boolean useByteInput;
    private static boolean useCharInput;
    private static int alphabetOffset;
    private static char roundKey3;
    private static char roundKey0;
    private static int evenCounter;
    private static char roundKey1;
    private static int oddCounter = 1;
    private static int initOddCounter = 1;
    public static final boolean assertionsDisabled;
    private static int initEvenCounter;

    static {
        // Keys and alphabet must be in place before any method can decode a string, so they are
        // set first; tagToHex depends on decodeString from its first call.
        initKeys();
        initAlphabet();
        // Fixed to true here, so the AssertionError checks in parseTlvInto's List branch never
        // throw.
        assertionsDisabled = true;
        int counter = initOddCounter + 115;
        initEvenCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds an instance of type from a flat TLV buffer; type needs a public no-argument
     * constructor. When checkDuplicates is set, every tag read is added to a set and a repeat
     * throws TlvStateException. Nested calls receive the caller's seenTags argument, not a set
     * created locally, so a non-null set is shared across all nesting levels while a null one
     * gives each level its own set. Checked exceptions leave through rethrow without being
     * declared.
     */
    public static <T> T parseTlvInto(byte[] data, Class<T> type, HashSet<String> seenTags, boolean checkDuplicates) {
        try {
            HashSet<String> originalSeenTags = seenTags;
            int i = 2 % 2;
            int offset = 0;
            T instance = type.getDeclaredConstructor().newInstance();  // 创建实例
            // getFields returns only public fields, inherited ones included, so annotated fields
            // that are not public are neither filled nor checked as mandatory.
            Field[] fields = type.getFields();  //获取所有公共字段
            HashMap<String, Field> tagFields = new HashMap<>();
            HashMap<String, Field> mandatoryFields = new HashMap<>();  // 必须存在数据
            HashMap<String, Object> customValues = new HashMap<>();
            int length = fields.length;
            Field customField = null;
            for (int index = 0; index < length; index++) {
                int counter = oddCounter + 87;
                evenCounter = counter % 128;
                int parity = counter % 2;
                Field field = fields[index];
                // A field with exactly this name receives the map of unmatched tags after the
                // walk; its type has to accept a HashMap.
                if ("customTag".equals(field.getName())) {
                    customField = field;  //map类型
                }
                if (field.isAnnotationPresent(TlvField.class)) {
                    TlvField annotation = field.getAnnotation(TlvField.class);
                    if (annotation != null) {
                        // Keys use the same tagToHex form as the lookup after readTag, so
                        // annotation tags and parsed tags compare as equal strings.
                        tagFields.put(tagToHex(annotation.tag()), field); //当前标签
                        if (annotation.mandatory()) {
                            // Mandatory tags are collected here and checked only after the whole
                            // buffer is consumed.
                            mandatoryFields.put(tagToHex(annotation.tag()), field);
                        }
                    }
                }
                offset = 0;
            }

            try {
                // 遍历tlv数据域
                while (offset < data.length) {
                    // Slot 0 receives the tag and slot 1 the value length; readTag fills both and
                    // returns the header size.
                    short[] tagAndLength = new short[2];
                    int headerLength = readTag(data, offset, tagAndLength);  //读取tlv codec 的 长度
                    String tag = tagToHex(tagAndLength[0]);  //获取标签
                    // readTag reports tag 255 when only 0x00 or 0xFF filler bytes remain, so a tag
                    // whose hex form is ff ends the walk instead of being stored.
                    if ("ff".equalsIgnoreCase(tag)) {
                        break;
                    }
                    if (checkDuplicates) {
                        HashSet<String> tagSet;
                        if (originalSeenTags == null) {
                            // A fresh set is created only when none was passed in, and it is kept
                            // in the local variable for the rest of this call.
                            tagSet = originalSeenTags = new HashSet<>();
                        } else {
                            int counter = oddCounter + 27;
                            evenCounter = counter % 128;
                            int parity = counter % 2;
                            tagSet = originalSeenTags;
                        }
                        // The check happens before the add, so the second occurrence of a tag
                        // throws and the first does not.
                        if (tagSet.contains(tag)) {
                            throw new TlvStateException(ErrorCode.PARSE_RESPONSE_ERROR);
                        }
                        int counter = evenCounter + 61;
                        oddCounter = counter % 128;
                        int parity = counter % 2;
                        tagSet.add(tag);
                    }
                    short valueLength = tagAndLength[1];  //标签长度值
                    int valueStart = offset + headerLength;  // 偏移
                    // Example: offset 0, header 2, length 5 on a 6-byte buffer gives valueEnd 7 >
                    // 6, so the element is rejected before any copy.
                    int valueEnd = valueStart + valueLength;
                    if (valueEnd > data.length) {
                        throw new TlvStateException(ErrorCode.PARSE_RESPONSE_ERROR);
                    }

                    int counter = evenCounter + 75;
                    oddCounter = counter % 128;
                    int parity = counter % 2;
                    byte[] value;
                    Field field;
                    if (parity != 0) {
                        value = Arrays.copyOfRange(data, valueStart, valueEnd);
                        field = tagFields.get(tag);  // 获取map对应值
                        // Moves past the whole element, header and value, for example 0 + 2 + 5 =
                        // 7; the range used by verifyTag below relies on offset already pointing
                        // past this element.
                        offset += headerLength + valueLength;
                    } else {
                        value = Arrays.copyOfRange(data, valueStart, valueEnd);
                        field = tagFields.get(tag);
                        offset *= headerLength / valueLength;
                    }
                    Object element = value;
                    if (field == null) { //没有当前标签的codec数据
                        // offset - headerLength - valueLength is the element's start, so verifyTag
                        // receives the full encoded element (tag, length and value), not just the
                        // value bytes.
                        verifyTag(tagAndLength[0], Arrays.copyOfRange(data, offset - headerLength - valueLength, offset));
                        // Unmatched values are kept as raw byte arrays keyed by hex tag; a later
                        // element with the same tag replaces the earlier one in this map.
                        customValues.put(tag, element);
                        continue;
                    }

                    // An empty value leaves a known field at its default, so a mandatory field
                    // present with length 0 still counts as missing at the final check.
                    if (valueLength == 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();  //获取字段类型
                    if (fieldType != List.class) { //不为list
                        Class<?> superclass = fieldType.getSuperclass();
                        // Only classes whose direct superclass is TlvBaseType are parsed
                        // recursively; any other field type receives the raw byte array and must
                        // therefore accept byte[].
                        if (TlvBaseType.class == superclass) { // 基类
                            field.set(instance, parseTlvInto(value, fieldType, seenTags, checkDuplicates));
                            continue;
                        }
                        verifyTag(tagAndLength[0], Arrays.copyOfRange(data, offset - headerLength - valueLength, offset));
                        field.set(instance, element);
                        continue;
                    }

                    ArrayList<Object> list;
                    // 判断对象存不存在
                    if (field.get(instance) == null) {
                        list = new ArrayList<>();
                    } else {
                        list = (ArrayList<Object>) field.get(instance);
                    }
                    // The element class comes from the field's generic declaration, so a List
                    // field must be declared with a type argument such as List<SomeType>.
                    Class<?> elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    Class<?> superclass = elementType.getSuperclass();
                    if (TlvBaseType.class != superclass) {
                        if (!assertionsDisabled && list == null) {
                            throw new AssertionError();
                        }
                    } else {
                        // 基类
                        int next = evenCounter;
                        int elementCounter = next + 15;
                        oddCounter = elementCounter % 128;
                        int elementParity = elementCounter % 2;
                        if (!assertionsDisabled) {
                            next += 123;
                            oddCounter = next % 128;
                            int assertParity = next % 2;
                            if (list == null) {
                                throw new AssertionError();
                            }
                        }
                        // For TlvBaseType element types the value is parsed into a new object;
                        // otherwise the raw byte array is appended unchanged.
                        element = parseTlvInto(value, elementType, seenTags, checkDuplicates);
                    }
                    list.add(element);
                    // Setting the field on every element also stores a list that was newly created
                    // on the first occurrence.
                    field.set(instance, list);
                }

                // The map is stored even when no unmatched tag occurred, so the field then holds
                // an empty map rather than null.
                if (customField != null) {
                    int counter = oddCounter + 79;
                    evenCounter = counter % 128;
                    int parity = counter % 2;
                    customField.setAccessible(true);
                    customField.set(instance, customValues);
                }

                if (!mandatoryFields.isEmpty()) {
                    Iterator<Map.Entry<String, Field>> iterator = mandatoryFields.entrySet().iterator();
                    // Any mandatory field still null after the walk aborts the whole parse; fields
                    // filled earlier are not reported.
                    while (iterator.hasNext()) {
                        int counter = oddCounter + 83;
                        evenCounter = counter % 128;
                        int parity = counter % 2;
                        Map.Entry<String, Field> entry = iterator.next();
                        if (entry.getValue().get(instance) == null) {
                            String key = entry.getKey();
                            throw new MandatoryTagException(ErrorCode.MANDATORY_TAG_MISSING);
                        }
                    }
                }
                return instance;
            } catch (Exception e) {
                // Kernel exceptions such as TlvStateException and MandatoryTagException pass
                // through unchanged.
                if (e instanceof KernelException) {
                    throw e;
                }
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The length passed on is 16 minus the sign of elapsedRealtime, so 15 for the
                    // usual positive clock value.
                    int nameLength = 16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    Object[] result = new Object[1];
                    decryptString(nameLength, "",
                            result);
                    // A no-argument Exception method, named by the string from decryptString, is
                    // invoked on the caught exception; a failure there propagates its cause when
                    // it has one.
                    Exception.class.getMethod((String) result[0], (Class<?>[]) null).invoke(e, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Any other failure that gets past the reflective call is reported as
                // PARSE_RESPONSE_ERROR.
                throw new TlvStateException(ErrorCode.PARSE_RESPONSE_ERROR);
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // 解密字符串（16轮分组运算）
    private static void decryptString(int length, String encrypted, Object[] out) {
        // Processes the input two chars at a time through 16 rounds. Each round replaces the right
        // half with the result of a resolved four-argument method fed from the left half, sum and
        // roundKey0/roundKey1, then replaces the left half the same way from the new right half
        // with roundKey2/roundKey3. sum starts at 58224 and drops by 40503 per round, ending at
        // 58224 - 16 * 40503 = -589824. The first length chars of the output become out[0].
        // Because index + 1 is read, the input must have even length.
        try {
            char[] input = encrypted != null ? encrypted.toCharArray() : null;
            BlockCounter cursor = new BlockCounter();
            char[] output = new char[input.length];
            cursor.index = 0;
            char[] block = new char[2];
            while (cursor.index < input.length) {
                block[0] = input[cursor.index];
                // The loop condition checks only index, so reading index + 1 requires an even
                // input length.
                block[1] = input[cursor.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // + binds tighter than ^, so this is (left + sum) XOR ((left << 4) + key),
                    // with the key cut to its low 16 bits by the char cast.
                    int mixed = left + sum ^ (left << 4) + (char) (int) (roundKey0 ^ 0x7eb78e89fd97da2dL);
                    int shifted = left >>> 5;
                    char key = roundKey1;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        Object method = MethodTable.lookup(-972710598);
                        // MethodTable.lookup is tried first; only when it returns null is the
                        // method resolved from the listed arguments and parameter types.
                        if (method == null) {
                            method = MethodTable.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    60 - TextUtils.indexOf("", '0'), (KeyEvent.getMaxKeyCode() >> 16) + 2993,
                                    -557671099, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        // The resolved method returns a boxed Character; the half-step receives
                        // the current right half, the mixed value, the shifted left half and the
                        // key.
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // The right half is updated before the left half is mixed, so the second
                    // half-step uses this round's new right value.
                    block[1] = newRight;
                    char currentLeft = block[0];
                    int mixed2 = newRight + sum ^ (newRight << 4) + (char) (int) (roundKey2 ^ 0x7eb78e89fd97da2dL);
                    int shifted2 = newRight >>> 5;
                    char key2 = roundKey3;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key2;
                        args[2] = shifted2;
                        args[1] = mixed2;
                        args[0] = (int) currentLeft;
                        Object method = MethodTable.lookup(-972710598);
                        if (method == null) {
                            method = MethodTable.resolve((char) (KeyEvent.getMaxKeyCode() >> 16),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 61,
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2993, -557671099, false,
                                    "", new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    block[0] = newLeft;
                    sum -= 40503;
                }
                // Both halves are written at the current cursor before the advance call; nothing
                // else in this loop changes cursor.index, so the loop ends only through that
                // invoked method.
                output[cursor.index] = block[0];
                output[cursor.index + 1] = block[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = MethodTable.lookup(699852865);
                    if (method == null) {
                        method = MethodTable.resolve((char) (KeyEvent.getMaxKeyCode() >> 16), Color.red(0) + 21,
                                Color.argb(0, 0, 0, 0) + 49364, 829548606, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only length chars are kept, so length must not exceed the input length; any extra
            // decrypted chars are dropped.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // 通过字母表解码字符串
    private static void decodeString(String chars, int shift, String bytes, int[] codes, Object[] out) {
        // Rebuilds a string from one of three inputs: ISO-8859-1 bytes, chars, or int codes.
        // useByteInput is checked first, then useCharInput, and only if both are false are the
        // codes used. Each path reads its input from the end, so result[i] comes from input[length
        // - 1 - i] and the output is reversed. Each char is the transformed table entry at the
        // input value (plus shift for bytes, minus shift otherwise) minus keyOffset. initAlphabet
        // sets both flags to true, so the byte path is the one taken.
        try {
            Object byteSource = bytes;
            int i = 2 % 2;
            if (bytes != null) {
                int counter = decodeOddCounter + 29;
                decodeEvenCounter = counter % 128;
                if (counter % 2 != 0) {
                    bytes.getBytes("ISO-8859-1");
                    ((Object) null).hashCode();
                    throw null;
                }
                // ISO-8859-1 maps each char 0..255 to one byte, but Java bytes are signed, so
                // values above 0x7F arrive negative; with shift 127 from tagToHex, indices fall in
                // -1..254.
                byteSource = bytes.getBytes("ISO-8859-1");
            }
            byte[] byteInput = (byte[]) byteSource;
            Object charSource;
            if (chars != null) {
                int counter = decodeEvenCounter + 39;
                decodeOddCounter = counter % 128;
                int parity = counter % 2;
                charSource = chars.toCharArray();
            } else {
                charSource = chars;
            }
            char[] charInput = (char[]) charSource;
            CharCounter cursor = new CharCounter();
            char[] table = alphabet;
            // Each table entry goes through a resolved one-argument method first, so the stored
            // alphabet is never used directly.
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    char c = table[index];
                    char decoded;
                    try {
                        Object[] args = {(int) c};
                        Object method = MethodTable.lookup(517896224);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = MethodTable.resolve((char) (11432
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16,
                                    80744 - (ViewConfiguration.getFadingEdgeLength() >> 16), 102332511, false, "",
                                    new Class[]{int.class});
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    decodedTable[index] = decoded;
                }
                table = decodedTable;
            }
            int offsetSeed = alphabetOffset;
            int keyOffset;
            try {
                Object[] args = {offsetSeed};
                Object method = MethodTable.lookup(-1888979319);
                // keyOffset is derived from alphabetOffset by a resolved method and is subtracted
                // from every output char.
                keyOffset = (Integer) ((Method) (method == null
                        ? MethodTable.resolve((char) (2285 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36, 56241 - View.resolveSize(0, 0),
                        -1750108426, false, "", new Class[]{int.class}) : method)).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            if (useByteInput) {
                int counter = decodeEvenCounter + 65;
                decodeOddCounter = counter % 128;
                int parity = counter % 2;
                cursor.length = byteInput.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                // cursor.index advances only inside the invoked method, which receives the cursor
                // as both arguments.
                while (cursor.index < cursor.length) {
                    int loopCounter = decodeEvenCounter + 37;
                    decodeOddCounter = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    // The byte path adds shift while the char and code paths subtract it.
                    result[cursor.index] = (char) (table[byteInput[cursor.length - 1 - cursor.index] + shift] - keyOffset);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodTable.lookup(880471193);
                        if (method == null) {
                            method = MethodTable.resolve((char) (3715 - View.getDefaultSize(0, 0)),
                                    (android.os.Process.myTid() >> 22) + 25,
                                    Gravity.getAbsoluteGravity(0, 0) + 64023, 750644454, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                out[0] = new String(result);
                return;
            }
            if (useCharInput) {
                int counter = decodeOddCounter + 45;
                decodeEvenCounter = counter % 128;
                int parity = counter % 2;
                cursor.length = charInput.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (table[charInput[cursor.length - 1 - cursor.index] - shift] - keyOffset);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodTable.lookup(880471193);
                        if (method == null) {
                            char c = (char) (Color.green(0) + 3715);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = MethodTable.resolve(c,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 24,
                                    64023 - (ViewConfiguration.getWindowTouchSlop() >> 8), 750644454, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int loopCounter = decodeEvenCounter + 79;
                    decodeOddCounter = loopCounter % 128;
                    if (loopCounter % 2 == 0) {
                        int unused = 2 / 4;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // The code path advances its own cursor, unlike the other two paths.
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - shift] - keyOffset);
                cursor.index++;
                int loopCounter = decodeEvenCounter + 9;
                decodeOddCounter = loopCounter % 128;
                int loopParity = loopCounter % 2;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the four keys read by decryptString; the static initializer runs this before
     * initAlphabet.
     */
    static void initKeys() {
        roundKey2 = '\u3d07';
        roundKey3 = '\uc249';
        roundKey0 = '\u2c59';
        roundKey1 = '\u4cfb';
    }

    /**
     * With both input flags true, decodeString always takes its byte path, so callers must pass a
     * non-null byte string.
     */
    static void initAlphabet() {
        alphabet = new char[]{'\u92fa'};
        alphabetOffset = -1997172086;
        useCharInput = true;
        useByteInput = true;
    }

    // 复制map，值数组逐个拷贝
    public static HashMap<String, byte[]> copyMap(Map<String, byte[]> source) {
        // Each non-null array value is copied with Arrays.copyOf, so changing a copied array does
        // not touch the source; null values stay null and keys are shared.
        int i = 2 % 2;
        HashMap<String, byte[]> copy = new HashMap<>();
        Iterator<Map.Entry<String, byte[]>> iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            int counter = evenCounter + 103;
            oddCounter = counter % 128;
            Map.Entry<String, byte[]> entry = iterator.next();
            String key = entry.getKey();
            byte[] value = entry.getValue();
            if (counter % 2 == 0) {
                int unused = 42 / 0;
            }
            if (value == null) {
                copy.put(key, null);
                continue;
            }
            int copyCounter = oddCounter + 41;
            evenCounter = copyCounter % 128;
            copy.put(key, Arrays.copyOf(value, value.length));
            if (copyCounter % 2 != 0) {
                int unused = 58 / 0;
            }
        }
        return copy;
    }

    // 校验是否为数字
    public static void checkNumeric(byte[] digits) {
        // Treats the bytes as packed decimal digits: they are turned into uppercase hex and
        // Long.parseLong must accept the text. {0x12, 0x34} gives "1234" and passes; {0x1A} gives
        // "1A" and throws NumericFormatException. Empty or null input gives "" and fails, as do
        // more than 19 digits, which overflow a long.
        try {
            int i = 2 % 2;
            int counter = oddCounter + 83;
            evenCounter = counter % 128;
            int parity = counter % 2;
            try {
                if (parity == 0) {
                    Long.parseLong(bytesToHex(digits));
                    return;
                }
                Long.parseLong(bytesToHex(digits));
                throw null;
            } catch (Exception e) {
                // 解析失败时抛出数字格式错误
            }
            throw new NumericFormatException(ErrorCode.INPUT_NUMERIC_FORMAT_ERROR);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static boolean isGreaterOrEqual(byte[] left, byte[] right) {
        // Both arrays are validated first, then compared as decimal numbers, so leading zero bytes
        // do not matter: {0x01, 0x00} is 100 and {0x99} is 99, giving true.
        int i = 2 % 2;
        checkNumeric(left);
        checkNumeric(right);
        if (Long.parseLong(bytesToHex(left)) >= Long.parseLong(bytesToHex(right))) {
            int counter = oddCounter + 47;
            int next = evenCounter = counter % 128;
            int parity = counter % 2;
            int nextCounter = next + 49;
            oddCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
            return true;
        }
        int counter = oddCounter + 3;
        evenCounter = counter % 128;
        int parity = counter % 2;
        return false;
    }

    // 16进制转byte
    public static byte[] hexToBytes(String hex) {
        // An odd-length string gets a leading zero, so "ABC" becomes "0ABC" and yields {0x0A,
        // 0xBC}. Character.digit returns -1 for a non-hex char, which sets all high bits and
        // yields 0xFF as the byte for an invalid low digit.
        int i = 2 % 2;
        int length = hex.length();
        if (length % 2 != 0) {
            hex = "0" + hex;
            length = hex.length();
        }
        byte[] bytes = new byte[length / 2];
        int index = 0;
        while (index < length) {
            int counter = oddCounter + 13;
            evenCounter = counter % 128;
            int parity = counter % 2;
            bytes[index / 2] = (byte) (Character.digit(hex.charAt(index), 16) << 4 | Character.digit(hex.charAt(index + 1), 16));
            index += 2;
            int nextCounter = oddCounter + 117;
            evenCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return bytes;
    }

    // tag转16进制
    public static String tagToHex(short tag) {
        // The tag is written as two big-endian bytes, so 0x9F02 becomes "9F02" and 0x0082 becomes
        // "0082". When the hex starts with the decoded prefix, its first two characters are
        // removed.
        int i = 2 % 2;
        int counter = oddCounter + 67;
        evenCounter = counter % 128;
        int parity = counter % 2;
        String hex = bytesToHex(new byte[]{(byte) (tag >> 8), (byte) tag});
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so shift = -16777089 +
        // 16777216 = 127.
        int shift = -16777089 - Color.rgb(0, 0, 0);
        Object[] result = new Object[1];
        decodeString(null, shift, "\u0081\u0081", null, result);
        if (hex.startsWith(((String) result[0]).intern())) {
            int stripCounter = evenCounter + 103;
            oddCounter = stripCounter % 128;
            int stripParity = stripCounter % 2;
            hex = hex.substring(2);
            int nextCounter = oddCounter + 37;
            evenCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return hex;
    }

    // byte转16进制
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF"; null
        // gives an empty string.
        int i = 2 % 2;
        int counter = evenCounter + 109;
        oddCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        if (bytes != null) {
            StringBuilder builder = new StringBuilder(bytes.length);
            int length = bytes.length;
            int nextCounter = oddCounter + 105;
            evenCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
            for (int index = 0; index < length; index++) {
                // Masking with 0xff avoids sign extension; without it, byte 0xFF would be -1 and
                // print as ffffffff.
                String digits = Integer.toHexString(bytes[index] & 0xff);
                if (digits.length() == 1) {
                    digits = "0" + digits;  //只有1位时补0
                }
                builder.append(digits.toUpperCase(Locale.US));
            }
            return builder.toString();
        }
        return "";
    }

    //解析所有tlvcodec
    public static TlvParseResult parseTlvList(byte[] data) throws TlvFormatException {
        // Records tag and length for each header, advancing by the header size only, so the input
        // is read as a list of tag-length pairs with no value bytes between them. hasCustomTag
        // becomes true only when TlvTags.CUSTOM_TAG appears with a length above zero. Callers must
        // pass a non-null buffer; an empty one gives an empty list.
        int i = 2 % 2;
        ArrayList<TlvEntry> entries = new ArrayList<>();
        int counter = evenCounter + 119;
        oddCounter = counter % 128;
        int parity = counter % 2;
        boolean hasCustomTag = false;
        int headerLength;
        for (int offset = 0; offset < data.length; offset += headerLength) {  //移动偏移量获取下一个codec
            short[] tagAndLength = new short[2];
            headerLength = readTag(data, offset, tagAndLength);
            String tag = tagToHex(tagAndLength[0]);  //获取codec tag
            short length = tagAndLength[1];
            if (tag.equals(TlvTags.CUSTOM_TAG)) {
                int tagCounter = evenCounter + 27;
                oddCounter = tagCounter % 128;
                if (tagCounter % 2 == 0) {
                    int unused = 0 / 0;
                    if (length > 0) {
                        hasCustomTag = true;
                    }
                } else if (length > 0) {
                    hasCustomTag = true;  // 是否含有定义tag
                }
            }
            entries.add(new TlvEntry(tag, length));
        }
        return new TlvParseResult(entries, hasCustomTag);
    }

    //读取下条标签
    public static int readTag(byte[] data, int start, short[] tagAndLength) throws TlvFormatException {
        // Skips leading 0x00 and 0xFF filler, then decodes a one- or two-byte tag and a short- or
        // long-form length. The return value is the header size counted from start, including any
        // skipped filler. Example: 9F 02 06 gives tag 0x9F02 and length 6, and returns 3. start
        // must lie inside data, since data[start] is read before any bounds check.
        int i = 2 % 2;
        int counter = evenCounter + 79;
        oddCounter = counter % 128;
        int parity = counter % 2;
        int position = start;
        do {
            byte first = data[position];
            if (first != -1 && first != 0) {
                int tagEnd;
                // Low five bits all set marks a multi-byte tag; following bytes belong to the tag
                // while their top bit is set, so 9F 02 stops at 02.
                if ((first & 0x1f) == 31) {
                    // 多字节标签：后续字节最高位为1时继续
                    tagEnd = position;
                    do {
                        tagEnd++;
                        // A tag running to the end of the buffer stops here, and the
                        // lengthPosition check below then rejects it.
                        if (tagEnd >= data.length) {
                            break;
                        }
                        int tagCounter = oddCounter + 17;
                        evenCounter = tagCounter % 128;
                        int tagParity = tagCounter % 2;
                    } while ((data[tagEnd] & 0x80) == 128);
                } else {
                    tagEnd = position;
                }
                int lengthPosition = tagEnd + 1;
                short tagSize = (short) (lengthPosition - position);
                if (lengthPosition >= data.length) {
                    throw new TlvFormatException(ErrorCode.PARSE_RESPONSE_ERROR);
                }
                if (tagSize == 1) {
                    tagAndLength[0] = (short) (data[position] & 0xff);
                } else {
                    if (tagSize != 2) {
                        // Tags of three or more bytes are rejected with PARSE_UNSUPPORTED_TAG
                        // rather than a format error.
                        throw new TlvFormatException(ErrorCode.PARSE_UNSUPPORTED_TAG);
                    }
                    tagAndLength[0] = (short) (((short) (data[position] & 0xff) << 8) + (short) (data[(short) (position + 1)] & 0xff));
                }
                tagAndLength[1] = 0;
                byte lengthByte = data[lengthPosition];
                // Top bit clear means the byte itself is the length, 0..127.
                if ((lengthByte & ~0x7f) == 0) {
                    tagAndLength[1] = (short) lengthByte;
                } else {
                    int lengthBytes = (short) (lengthByte & 0x7f);
                    // Long form carries at most two length bytes, so 0x83 and above are rejected.
                    if (lengthBytes > 2) {
                        throw new TlvFormatException(ErrorCode.PARSE_RESPONSE_ERROR);
                    }
                    for (; lengthBytes > 0; lengthBytes--, lengthBytes = (short) lengthBytes) {
                        lengthPosition++;
                        if (lengthPosition >= data.length) {
                            throw new TlvFormatException(ErrorCode.PARSE_RESPONSE_ERROR);
                        }
                        int lengthPart = (short) data[lengthPosition];
                        short current = tagAndLength[1];
                        if (lengthPart < 0) {
                            int signCounter = oddCounter + 27;
                            evenCounter = signCounter % 128;
                            int signParity = signCounter % 2;
                            // Signed bytes are brought back to 0..255, so 0xC8 reads as 200 and 81
                            // C8 gives length 200.
                            lengthPart += 256;
                        }
                        short sum = tagAndLength[1] = (short) (current + lengthPart);
                        if (lengthBytes > 1) {
                            int shiftCounter = oddCounter + 113;
                            evenCounter = shiftCounter % 128;
                            int shiftParity = shiftCounter % 2;
                            // Shifting by one byte after every length byte except the last
                            // assembles the value big-endian: 82 01 2C gives 1 * 256 + 44 = 300.
                            tagAndLength[1] = (short) (sum * 256);
                        }
                    }
                    // Lengths above 32767 wrap negative in a short and are rejected; 82 80 00
                    // gives 32768, which becomes -32768 and throws.
                    if (tagAndLength[1] < 0) {
                        throw new TlvFormatException(ErrorCode.PARSE_RESPONSE_ERROR);
                    }
                }
                return lengthPosition + 1 - start;
            }
            position++;
        } while (position <= data.length - 1);
        // Only filler remained, so the caller gets tag 255 with length 0 and a size that reaches
        // the end of the buffer.
        tagAndLength[0] = 255;
        tagAndLength[1] = 0;
        return position - start;
    }

    //验证标签
    public static void verifyTag(short tag, byte[] value) throws TlvStateException, TlvFormatException {
        // Looks at the first tag byte, or at the whole tag when the high byte is zero. If bit 0x20
        // is set, as in 0x70, a TlvReader is built over the whole value array with 1 as its last
        // argument, and any exception it throws propagates. For 0x9F02 that bit is clear in 0x9F,
        // so nothing is built.
        int i = 2 % 2;
        int counter = evenCounter + 81;
        int next = counter % 128;
        oddCounter = next;
        short firstByte;
        if (counter % 2 == 0) {
            firstByte = (short) (tag / 23 & 0x5402);
        } else {
            firstByte = (short) (tag >> 8 & 0xff);
        }
        // One-byte tags have a zero high byte, so the tag value itself stands in as the first
        // byte.
        if (firstByte == 0) {
            next += 101;
            evenCounter = next % 128;
            int parity = next % 2;
            firstByte = tag;
        }
        // 复合结构标签：解析其内容
        if ((firstByte & 0x20) > 0) {
            tagToHex(tag);
            new TlvReader(value, 0, value.length, 1);
        }
        int endCounter = evenCounter + 37;
        oddCounter = endCounter % 128;
        int endParity = endCounter % 2;
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown from methods that do not declare it;
     * nothing is ever returned, and callers write throw rethrow(x) so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
