/*
 * Builds a fixed set of string keys and Setting objects at construction, decoding each key from
 * encoded input with one of two private static decoders, then hands the Settings out through
 * getters. The constructor runs the decoders in a fixed order and interns each result. Ten results
 * stay as plain string fields, and ten are paired with the SettingStore instance to form Setting
 * fields. Each decoder locks on its own state class and writes its result into slot 0 of a
 * one-element array that the caller supplies. The getters share two static counters, and each
 * getter updates one or both of them modulo 128.
 */
package com.s.config;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.decoding.ArrayDecodeState;
import com.s.decoding.ShiftDecoderState;
import com.s.settings.Setting;
import com.s.settings.SettingStore;

/**
 * The class is final and its constructor is package-private, so only code in com.s.config can
 * create instances. Each instance decodes its own keys, while the counters, the source array and
 * both decoders are static and shared by all instances.
 */
public final class SettingsRegistry {
    /**
     * Interned decoded keys, each assigned exactly once in the constructor.
     */
    private final String terminalKey, sdkKey, accountsKey, atKey, andKey, businessKey, accessoriesKey, aKey, saasKey, youKey;
    // Counters stepped on each getter call.
    private static int primaryCounter = 1;
    /**
     * Defaults to 0. The counters start at 1 and 0 and are only ever raised by positive amounts
     * and reduced modulo 128, so after any getter writes them they stay within 0..127.
     */
    private static int secondaryCounter;
    /**
     * Shared source that decodeStringWithArray slices using the start and length held in its
     * params array.
     */
    private static char[] encodedChars = new char[]{
    };
    /**
     * Subtracted from every char after offset is added in decodeStringWithShift, so each char
     * moves by offset minus this value.
     */
    private static int shift = 21;
    private Setting builtSettings, burdenSettings, buildingSettings, canSettings, connectSettings, billingSettings, dashboardSettings, stripeSettings;
    private final Setting asSettings, buildSettings;

    /**
     * Every key follows the same steps: fill a fresh one-element result array, call a decoder,
     * then intern slot 0. The order of these calls therefore decides which field receives which
     * string, and reordering them would swap keys between fields.
     */
    SettingsRegistry() {
        int[] layout = {};
        Object[] result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        this.terminalKey = ((String) result[0]).intern();
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        this.youKey = ((String) result[0]).intern();
        // Thread priorities run from -20 to 19, so adding 20 and shifting right by 6 gives 0 and
        // offset becomes 101. Each >> 16 term is 0 for any value below 65536.
        int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 101;
        int rotation = 17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int length = (ViewConfiguration.getTapTimeout() >> 16) + 20;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        this.sdkKey = ((String) result[0]).intern();
        offset = 100 - TextUtils.getCapsMode("", 0, 0);
        rotation = -TextUtils.indexOf("", '0', 0);
        length = 21 - Drawable.resolveOpacity(0, 0);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        this.saasKey = ((String) result[0]).intern();
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        this.accountsKey = ((String) result[0]).intern();
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(false, layout, "", result);
        this.atKey = ((String) result[0]).intern();
        // The three-way comparison is a signum: it gives 1 once the clock has advanced past zero,
        // which makes offset 99.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 98;
        rotation = ImageFormat.getBitsPerPixel(0) + 15;
        length = 15 - TextUtils.getCapsMode("", 0, 0);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, true, length, "", result);
        this.andKey = ((String) result[0]).intern();
        offset = 98 - View.combineMeasuredStates(0, 0);
        rotation = android.os.Process.getGidForName("") + 25;
        length = 35 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        this.accessoriesKey = ((String) result[0]).intern();
        offset = 99 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        // A complex value of 0 has a zero mantissa and converts to 0.0F, so the signum is 0 and
        // rotation is 6.
        rotation = 6 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        length = 38 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        this.aKey = ((String) result[0]).intern();
        offset = View.resolveSize(0, 0) + 99;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        rotation = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
        length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 30;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        this.businessKey = ((String) result[0]).intern();
        offset = KeyEvent.normalizeMetaState(0) + 99;
        rotation = 14 - TextUtils.getCapsMode("", 0, 0);
        length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, true, length, "", result);
        String key = ((String) result[0]).intern();
        // Each Setting pairs the result of SettingStore.getInstance() with the key decoded just
        // before it. The local key variable is then reused for the next Setting.
        this.builtSettings = new Setting(SettingStore.getInstance(), key);
        offset = TextUtils.indexOf("", '0', 0, 0) + 99;
        // Math.hypot(0, 0) is 0, so the signum term is 0 and rotation is 24.
        float pointLength = PointF.length(0.0F, 0.0F);
        rotation = 24 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        // Packing four zero components gives 0, so length is 35.
        length = 35 - Color.argb(0, 0, 0, 0);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        key = ((String) result[0]).intern();
        this.burdenSettings = new Setting(SettingStore.getInstance(), key);
        offset = View.getDefaultSize(0, 0) + 99;
        rotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 37;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        key = ((String) result[0]).intern();
        this.buildingSettings = new Setting(SettingStore.getInstance(), key);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        offset = 98 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        rotation = 59 - AndroidCharacter.getMirror('0');
        length = TextUtils.indexOf("", '0', 0, 0) + 31;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        key = ((String) result[0]).intern();
        this.canSettings = new Setting(SettingStore.getInstance(), key);
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        key = ((String) result[0]).intern();
        this.asSettings = new Setting(SettingStore.getInstance(), key);
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        key = ((String) result[0]).intern();
        this.buildSettings = new Setting(SettingStore.getInstance(), key);
        offset = android.os.Process.getGidForName("") + 102;
        rotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
        length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        key = ((String) result[0]).intern();
        this.connectSettings = new Setting(SettingStore.getInstance(), key);
        offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 100;
        rotation = (ViewConfiguration.getTapTimeout() >> 16) + 1;
        length = 21 - View.getDefaultSize(0, 0);
        result = new Object[1];
        decodeStringWithShift(offset, rotation, false, length, "", result);
        key = ((String) result[0]).intern();
        this.billingSettings = new Setting(SettingStore.getInstance(), key);
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(true, layout, "", result);
        key = ((String) result[0]).intern();
        this.dashboardSettings = new Setting(SettingStore.getInstance(), key);
        layout = new int[]{};
        result = new Object[1];
        decodeStringWithArray(false, layout, "", result);
        key = ((String) result[0]).intern();
        this.stripeSettings = new Setting(SettingStore.getInstance(), key);
    }

    /**
     * Starting from the initial primaryCounter of 1, next is 6, which is stored in
     * secondaryCounter. Then 6 + 61 = 67 is stored in primaryCounter.
     */
    public final Setting getAsSettings() {
        int baseline = 2 % 2;
        int next = primaryCounter + 5;
        int current = secondaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.asSettings;
        int following = current + 61;
        primaryCounter = following % 128;
        int followingParity = following % 2;
        return setting;
    }

    /**
     * Starting from primaryCounter 1, next is 90, which goes to secondaryCounter. Then 90 + 93 =
     * 183 gives 183 % 128 = 55 for primaryCounter.
     */
    public final Setting getBuildSettings() {
        int baseline = 2 % 2;
        int next = primaryCounter + 89;
        int current = secondaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.buildSettings;
        int following = current + 93;
        primaryCounter = following % 128;
        if (following % 2 == 0) {
            int trap = 18 / 0;
        }
        return setting;
    }

    /**
     * Reads secondaryCounter and writes both counters. Starting from 0, primaryCounter becomes 63,
     * and then 63 + 63 = 126 goes to secondaryCounter.
     */
    public final Setting getConnectSettings() {
        int baseline = 2 % 2;
        int next = secondaryCounter + 63;
        int current = next % 128;
        primaryCounter = current;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Setting setting = this.connectSettings;
        current += 63;
        secondaryCounter = current % 128;
        if (current % 2 != 0) {
            int trap = 94 / 0;
        }
        return setting;
    }

    /**
     * Writes only secondaryCounter. Starting from primaryCounter 1, it becomes 82.
     */
    public final Setting getBillingSettings() {
        int baseline = 2 % 2;
        int next = primaryCounter + 81;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.billingSettings;
    }

    /**
     * Both writes use the same snapshot, and the second overwrites the first. primaryCounter
     * therefore ends at (counter + 13) % 128, which is 13 when starting from 0.
     */
    public final Setting getBuiltSettings() {
        int baseline = 2 % 2;
        int counter = secondaryCounter;
        int next = counter + 33;
        primaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.builtSettings;
        int following = counter + 13;
        primaryCounter = following % 128;
        if (following % 2 == 0) {
            throw null;
        }
        return setting;
    }

    /**
     * The second write replaces the first, leaving primaryCounter at (counter + 113) % 128, which
     * is 113 when starting from 0.
     */
    public final Setting getDashboardSettings() {
        int baseline = 2 % 2;
        int counter = secondaryCounter;
        int next = counter + 23;
        primaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.dashboardSettings;
        int following = counter + 113;
        primaryCounter = following % 128;
        if (following % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return setting;
    }

    /**
     * Reads primaryCounter and writes secondaryCounter twice. The final value is (primaryCounter +
     * 47) % 128, which is 48 when starting from 1.
     */
    public final Setting getBurdenSettings() {
        int baseline = 2 % 2;
        int counter = primaryCounter;
        int next = counter + 13;
        secondaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.burdenSettings;
        int following = counter + 47;
        secondaryCounter = following % 128;
        if (following % 2 != 0) {
            int trap = 25 / 0;
        }
        return setting;
    }

    /**
     * Both offsets apply to the original snapshot: 51 is written first, then (counter + 79) % 128
     * replaces it, giving 79 when starting from 0.
     */
    public final Setting getStripeSettings() {
        int baseline = 2 % 2;
        int counter = secondaryCounter;
        int next = counter + 51;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Setting setting = this.stripeSettings;
        counter += 79;
        primaryCounter = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return setting;
    }

    /**
     * The two counters chain: primaryCounter gets (secondaryCounter + 13) % 128, and that result
     * plus 79 goes to secondaryCounter. Starting from 0 this gives 13, then 92.
     */
    public final Setting getBuildingSettings() {
        int baseline = 2 % 2;
        int next = secondaryCounter + 13;
        int current = primaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.buildingSettings;
        int following = current + 79;
        secondaryCounter = following % 128;
        int followingParity = following % 2;
        return setting;
    }

    /**
     * The 113-based write is overwritten, so primaryCounter ends at (counter + 51) % 128, which is
     * 51 when starting from 0.
     */
    public final Setting getCanSettings() {
        int baseline = 2 % 2;
        int counter = secondaryCounter;
        int next = counter + 113;
        primaryCounter = next % 128;
        int parity = next % 2;
        Setting setting = this.canSettings;
        int following = counter + 51;
        primaryCounter = following % 128;
        int followingParity = following % 2;
        return setting;
    }

    // Decodes a slice of encodedChars: params holds start, length, subtrahend and rotation.
    private static void decodeStringWithArray(boolean reverse, int[] params, String mask, Object[] out) {
        // Any Throwable, including the checked exception that getBytes declares, is rethrown
        // unchanged through sneakyThrow, so this method needs no throws clause.
        try {
            // A null mask skips the unmasking pass. Otherwise maskBytes needs at least length
            // entries, because each index reads one of them.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String decoded;
            // The lock guards ArrayDecodeState.index, the static loop counter shared by every
            // pass. Without it, concurrent decodes would advance each other's index.
            synchronized (ArrayDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                // Copies length chars starting at start. A slice that runs past the end of
                // encodedChars throws ArrayIndexOutOfBoundsException.
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = '\0';
                    // Each char is doubled, plus one where the mask byte is 1, minus the previous
                    // output char, so outputs chain together. For example, 50 with mask 1 after an
                    // output of 97 gives 100 + 1 - 97 = 4.
                    while (ArrayDecodeState.index < length) {
                        if (maskBytes[ArrayDecodeState.index] == 1) {
                            unmasked[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) + 1 - previous);
                        } else {
                            unmasked[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = unmasked[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    chars = unmasked;
                }
                // Left-rotates by rotation, moving the first rotation chars to the end. With
                // length 5 and rotation 2, ABCDE becomes CDEAB. A rotation larger than length
                // makes split negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation. Swapping these two steps would change the result
                // whenever both apply.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        reversed[ArrayDecodeState.index] = chars[length - ArrayDecodeState.index - 1];
                        ArrayDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Only a positive subtrahend is applied, and it is taken from every char. Char
                // arithmetic wraps modulo 65536.
                if (subtrahend > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - params[2]);
                        ArrayDecodeState.index++;
                    }
                }
                decoded = new String(chars);
            }
            // Written after the lock is released. Callers read the result from out[0].
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes by adding offset minus shift to each char, then rotating and optionally reversing.
    private static void decodeStringWithShift(int offset, int rotation, boolean reverse, int length, String encoded, Object[] out) {
        // encoded needs at least length chars. If it is null, source stays null, and any length
        // above 0 throws NullPointerException on the first read.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // The lock guards the static index, current and rotation fields of ShiftDecoderState that
        // every pass reuses.
        synchronized (ShiftDecoderState.lock) {
            char[] chars = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = source[ShiftDecoderState.index];
                // Each char becomes c + offset - shift, wrapped to 16 bits. With offset 101 and
                // shift 21, a char of code 30 becomes 110.
                chars[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + offset);
                chars[ShiftDecoderState.index] -= shift;
                ShiftDecoderState.index++;
            }
            // Uses the same left rotation as the array decoder: with length 4 and rotation 1, ABCD
            // becomes BCDA.
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(copy, ShiftDecoderState.rotation, chars, 0, length - ShiftDecoderState.rotation);
            }
            // Reversal comes last. Unlike the array decoder, there is no mask or subtrahend pass
            // here.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                chars = reversed;
            }
            decoded = new String(chars);
        }
        out[0] = decoded;
    }

    /**
     * The cast to T is unchecked and erased, so a checked Throwable escapes without being
     * declared. The method never returns normally, and its RuntimeException return type exists
     * only so callers can write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
