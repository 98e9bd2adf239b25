/*
 * Implements KeyValueStore over a SharedPreferences instance that is built on first use entirely
 * through reflection. The constructor decodes the preferences name with the companion's decode
 * routine. The lazy block then reads two static fields and one static-method result through
 * MemberCache, passes them with the name and the Context to another resolved static method, and
 * casts what it returns to SharedPreferences. Each reflective member is first looked up by an
 * integer id and only resolved when that lookup returns null. put and get both go through the
 * preferences getter, so whichever runs first triggers the whole construction and any exception it
 * throws.
 */
package com.sdk.prefs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.security.keystore.KeyGenParameterSpec
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.prefs.KeyValueStore
import com.sdk.cipher.CipherState
import com.sdk.reflect.MemberCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.sign

class SharedPreferencesStore(context: Context) : KeyValueStore {

    /**
     * Decoded once per instance at construction, before any reflection in prefsLazy runs, and
     * interned so equal names share one String instance.
     */
    internal val prefsName: String = decode(ViewConfiguration.getTapTimeout() shr 16, "").intern()

    // Members are resolved reflectively at first use
    private val prefsLazy: Lazy<Any?> = lazy {

        // Both arguments to get are null because the resolved Field is static; the value read here
        // is the only argument to the method resolved next.
        val keyCipher = ((MemberCache.lookup(-1692024557)
            ?: MemberCache.resolve(
                KeyEvent.keyCodeFromString("").toChar(),
                TextUtils.indexOf("", "", 0) + 18,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 23832,
                -2082291348,
                false,
                "Build",
                null
            )) as Field)
            .get(null)

        // The resolved method is static and takes one KeyGenParameterSpec; its result is passed as
        // the String argument of the final call.
        val key = try {
            ((MemberCache.lookup(-1997183763)
                ?: MemberCache.resolve(
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    18 - (android.os.Process.myPid() shr 22),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 23832,
                    -1875745646,
                    false,
                    "Billing",
                    arrayOf<Class<*>>(KeyGenParameterSpec::class.java)
                )) as Method).invoke(
                null,
                keyCipher
            )
        } catch (e: Throwable) {
            // Method.invoke wraps anything the target throws in InvocationTargetException, so
            // rethrowing the cause surfaces the original exception; other failures, which have no
            // cause, are rethrown as they are.
            throw e.cause ?: e
        }

        val masterKeyCapk = ((MemberCache.lookup(-269317550)
            ?: MemberCache.resolve(
                Color.red(0).toChar(),
                ImageFormat.getBitsPerPixel(0) + 36,
                KeyEvent.normalizeMetaState(0) + 23635,
                -147486163,
                false,
                "",
                null
            )) as Field)
            .get(null)

        val sharedPreferences = ((MemberCache.lookup(-214807066)
            ?: MemberCache.resolve(
                Color.alpha(0).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 29,
                View.MeasureSpec.getSize(0) + 23670,
                -336245351,
                false,
                "Connect",
                null
            )) as Field)
            .get(null)

        // The five arguments match the five declared parameter types in order: prefsName and key
        // as the two Strings, then the Context, then the two values read from static fields, whose
        // classes are themselves resolved through MemberCache.
        try {
            ((MemberCache.lookup(-1773807667)
                ?: MemberCache.resolve(
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    21 - (ViewConfiguration.getTouchSlop() shr 8),
                    ExpandableListView.getPackedPositionChild(0L) + 23515,
                    -1904027726,
                    false,
                    "Build",
                    arrayOf<Class<*>>(
                        String::class.java,
                        String::class.java,
                        Context::class.java,
                        MemberCache.resolveClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            Drawable.resolveOpacity(0, 0) + 35,
                            (ViewConfiguration.getEdgeSlop() shr 16) + 23635
                        ) as Class<*>,
                        MemberCache.resolveClass(
                            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                            (android.os.Process.myPid() shr 22) + 29,
                            Color.blue(0) + 23670
                        ) as Class<*>
                    )
                )) as Method)
                .invoke(
                    null,
                    prefsName,
                    key,
                    context,
                    masterKeyCapk,
                    sharedPreferences,
                )
        } catch (e: Throwable) {
            // Same unwrapping as above; a failure here leaves the lazy value uninitialized, so the
            // next access runs the whole block again.
            throw e.cause ?: e
        }
    }

    /**
     * The cast throws ClassCastException if the reflective call returns anything other than
     * SharedPreferences.
     */
    private val preferences: SharedPreferences get() = prefsLazy.value as SharedPreferences

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so a failed
     * write is not reported to the caller.
     */
    override fun put(
        key: String,
        value: String,
    ) = preferences
        .edit()
        .putString(key, value)
        .apply()

    /**
     * Returns null when the key has never been stored.
     */
    override fun get(
        key: String,
    ) = preferences.getString(key, null)

    companion object {

        // An empty array rather than null, so buildName takes its non-null branch.
        private var nameTable: ByteArray? = byteArrayOf()
        private val cipherKey = -2103587984884305470L

        // Turns the encoded chars into a String whose first four chars act as a mask: char i is
        // XORed with char i % 4, then mapped by a reflectively resolved method that also receives
        // the offset from the mask and cipherKey. The loop body never increments state.index
        // itself; it advances only through the second resolved method, which receives state.
        private fun decode(seed: Int, encoded: String?): String {
            val chars = encoded?.toCharArray()
            val state = CipherState()
            val decoded = CipherState.initialize(cipherKey xor 0x47764c69431f76aeL, chars, seed)
            state.index = 4
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                val position = state.index
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = cipherKey
                val charValue = try {
                    val method = MemberCache.lookup(-858097819)
                        ?: MemberCache.resolve(
                            (TextUtils.indexOf("", '0') + 1).toChar(),
                            37 - android.os.Process.getGidForName(""),
                            KeyEvent.getModifierMetaStateMask().toByte() + 2445,
                            -736266470,
                            false,
                            "",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        )
                    (method as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = charValue
                try {
                    val method = MemberCache.lookup(-1297929907) ?: run {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val codeChar = (37488 - packedPositionForGroup.sign).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val length = 24 - packedPositionForChild.sign
                        val codeOffset = AndroidCharacter.getMirror('0').code + 1249
                        MemberCache.resolve(
                            codeChar,
                            length,
                            codeOffset,
                            -1436276430,
                            false,
                            buildName(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four mask chars, so the result is four chars shorter than the initialized
            // array.
            return String(decoded, 4, decoded.size - 4)
        }

        // Each byte becomes one char with a zero high byte
        private fun buildName(seed: Byte, length: Int, start: Int): String {
            // With the arguments used here (0, 0, 0), lastIndex is 0, so the loop returns right
            // after writing start * 3 + 72 and never indexes nameTable.
            var tableIndex = 4 - seed * 2
            val table = nameTable
            var value = start * 3 + 72
            val lastIndex = length * 2
            val out = ByteArray(lastIndex + 1)
            var outIndex = 0
            if (table == null) {
                value = -value + lastIndex
                tableIndex++
            }
            while (true) {
                out[outIndex] = value.toByte()
                if (outIndex == lastIndex) {
                    // Masking with 0xff keeps each char in 0..255 instead of sign-extending
                    // negative bytes.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                outIndex++
                value = -table!![tableIndex] + value
                tableIndex++
            }
        }
    }
}
