/*
 * Describes how a payment method is shown: its type, a name and an optional description as text
 * resources, and an icon and a color that are loaded on request from a Context. OnDeviceResources
 * reads the icon and color from Android resource ids and skips either one when its id is null.
 * LuxePaymentMethodAssetPack builds the icon from raw image bytes and wraps a fixed color int.
 * Both classes override equals, hashCode and toString over all five constructor values. Their
 * hashCode gets the type's hash by calling a method found by reflection, and the name of that
 * method comes from the decrypt routine in the class's companion.
 */
package com.sdk.paymentmethod

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.sdk.cipher.StreamDecoderState
import com.sdk.cipher.StringDecoderState
import com.s.reflect.MethodCache as MethodLoader
import com.sdk.text.IconLoader
import com.s.kn.TextResource
import com.stripe.stripeterminal.external.models.PaymentMethodType
import java.lang.reflect.Method
import okio.ByteString

sealed class PaymentMethodAssets : PaymentMethodAsset {

    abstract val paymentMethodType: PaymentMethodType

    abstract val name: TextResource

    abstract val description: TextResource?

    abstract fun loadIcon(context: Context): Icon?

    abstract fun loadColor(context: Context): ColorStateList?

    class OnDeviceResources(
        override val paymentMethodType: PaymentMethodType,
        override val name: PaymentTexts.PaymentMethodLabel,
        override val description: PaymentTexts.PaymentMethodLabel?,
        @DrawableRes private val iconRes: Int?,
        @ColorRes private val colorRes: Int?
    ) : PaymentMethodAssets() {

        // Returns null without using the context when no icon id was given; otherwise IconLoader
        // turns the id into an Icon.
        override fun loadIcon(context: Context): Icon? {
            return iconRes?.let {
                IconLoader.loadIcon(context, it)
            }
        }

        override fun loadColor(context: Context): ColorStateList? {
            // A null colorRes yields null; otherwise the list comes from the context's resources,
            // and an id that cannot be found there makes that call throw.
            return colorRes?.let { context.getColorStateList(it) }
        }

        // Equal only when all five constructor values match; the ids compare as nullable Ints, so
        // two null ids count as equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnDeviceResources) return false
            if (paymentMethodType != other.paymentMethodType) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (iconRes != other.iconRes) return false
            if (colorRes != other.colorRes) return false
            return true
        }

        override fun hashCode(): Int {
            // The payment method type's hash is read through a method whose name is decoded at runtime.
            val typeHash: Int
            // The method name comes out of decrypt, and the method is then found by reflection on
            // PaymentMethodType and called on this instance with no arguments, so it must return
            // an Int or the cast throws.
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // One minus the sign of the timeout: a positive timeout gives seed 0, zero gives 1
                // and a negative value gives 2.
                val seed = 1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                // Only the bits above the lowest eight survive the shift, so a scroll bar size of
                // 10 gives the char with code 0.
                val keyChar = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val decoded = arrayOfNulls<Any>(1)
                decrypt(seed, "", keyChar, "",
                    "", decoded)
                // getMethod only finds public methods, and a missing name throws
                // NoSuchMethodException, which reaches the caller through the catch below.
                typeHash = PaymentMethodType::class.java.getMethod(decoded[0] as String)
                    .invoke(paymentMethodType) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown when there is one and the caller sees the original exception.
                throw e.cause ?: e
            }
            // Combines the field hashes with the multiplier 31 in the same order as equals
            // compares them, and each null field adds 0, so objects that are equal also hash
            // equally.
            var result = typeHash * 31 + name.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            result = result * 31 + (iconRes?.hashCode() ?: 0)
            return result * 31 + (colorRes?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "OnDeviceResources(paymentMethodType=$paymentMethodType, name=$name, description=$description" +
                ", iconRes=$iconRes, colorRes=$colorRes)"
        }

        // Holds the tables and fixed values that decrypt and decodeName read; it is set up once,
        // when the class is first used.
        private companion object {
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0

            /**
             * Kotlin runs property initializers and init blocks in the order they appear, so
             * nameBytes and nameSeed are set here before the mask fields below get their values.
             */
            init {
                initNameTable()
            }

            /**
             * Fixed values that decrypt XORs into every output character; only the low 16 bits of
             * the combined value reach the result.
             */
            private var maskLong = 533484557070648902L
            private var maskInt = 1511477290
            private var maskChar = '\u502a'

            private fun initNameTable() {
                nameBytes = byteArrayOf()
                nameSeed = 253
            }

            // Decodes a string with a key table and per-character steps resolved through MethodLoader.
            private fun decrypt(
                seed: Int,
                encrypted: String,
                keyChar: Char,
                key: String,
                table: String,
                out: Array<Any?>
            ) {
                // The key, the table and the input are each turned into char arrays, and the steps
                // below change only the copies.
                val tableChars = table.toCharArray()
                val keyChars = key.toCharArray()
                val input = encrypted.toCharArray()
                // The decoder state carries the current position and the value that the reflective
                // steps produce for each character.
                val state = StreamDecoderState()
                val keyLength = keyChars.size
                val keyCopy = CharArray(keyLength)
                val tableLength = tableChars.size
                val tableCopy = CharArray(tableLength)
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
                // Before the loop, the first key char is XORed with keyChar and the third table
                // char is raised by the seed, so the key needs at least one char and the table at
                // least three.
                keyCopy[0] = (keyCopy[0].code xor keyChar.code).toChar()
                tableCopy[2] = (tableCopy[2].code + seed.toChar().code).toChar()
                val inputLength = input.size
                val result = CharArray(inputLength)
                state.position = 0
                // Each pass decodes the input char at state.position and then moves the position
                // forward by one, so the output is exactly as long as the input.
                while (state.position < inputLength) {
                    val first: Int
                    val second: Int
                    try {
                        // Each reflective step follows the same pattern: look up a cached Method
                        // by its number, load it through MethodLoader if the cache has none, then
                        // call it statically with the decoder state.
                        var method = MethodLoader.cached(1779123816)
                        if (method == null) {
                            val c = (25053 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = MethodLoader.load(c,
                                74 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                AndroidCharacter.getMirror('0').code + 20271, 1925989911, false, "",
                                arrayOf<Class<*>>(Any::class.java))
                        }
                        // first picks the table slot that both table reads below use, and second
                        // picks the key and table slot that this pass rewrites.
                        first = (method as Method).invoke(null, state) as Int
                        var secondMethod = MethodLoader.cached(1161694804)
                        if (secondMethod == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val c = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
                            val i1 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22
                            val i2 = 1055 - TextUtils.lastIndexOf("", '0')
                            val zero: Byte = 0
                            secondMethod = MethodLoader.load(c, i1, i2, 1576603179, false,
                                decodeName(zero.toShort(), zero.toInt(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java))
                        }
                        second = (secondMethod as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The key index cycles through 0 to 3 with the position, for example position
                    // 6 uses keyCopy[2], so the key must hold at least four chars.
                    val mixedKey = keyCopy[state.position % 4].code * 32718
                    val tableChar = tableCopy[first]
                    try {
                        var method = MethodLoader.cached(-511320656)
                        if (method == null) {
                            val c = (ExpandableListView.getPackedPositionChild(0L) + 48450).toChar()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = MethodLoader.load(c,
                                26 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                70289 - (android.os.Process.myTid() shr 22), -113058353, false, "",
                                arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE))
                        }
                        (method as Method).invoke(null, state, mixedKey, tableChar.code)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The key char at second is scaled by the same factor as before and passed
                    // with the table char to the step that yields the new table char.
                    val mixedSecond = keyCopy[second].code * 32718
                    val secondTableChar = tableCopy[first]
                    val swapped: Char
                    try {
                        var method = MethodLoader.cached(369959441)
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodLoader.load(
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 28775).toChar(),
                                21 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                74474 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), 248128110, false,
                                "", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                        }
                        swapped = (method as Method).invoke(null, mixedSecond, secondTableChar.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table and key slots at second are rewritten on every pass, so each later
                    // character depends on all the characters decoded before it.
                    tableCopy[second] = swapped
                    keyCopy[second] = state.current
                    val index = state.position
                    val inputChar = input[state.position]
                    // The output char is the updated key char XOR the input char XOR the three
                    // fixed mask terms, truncated to 16 bits by toInt().toChar().
                    result[index] = ((keyCopy[second].code xor inputChar.code).toLong()
                        xor (maskLong xor 0xa56b467f5a17502aUL.toLong())
                        xor (maskInt.toLong() xor 0xa56b467f5a17502aUL.toLong()).toInt().toLong()
                        xor (maskChar.code.toLong() xor 0xa56b467f5a17502aUL.toLong()).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.position++
                }
                // The decoded text goes back through out[0], so callers read it as decoded[0] and
                // cast it to String.
                out[0] = String(result)
            }

            // Builds a string from nameBytes, one character per byte.
            private fun decodeName(offset: Short, length: Int, start: Short): String {
                // value starts at 105 minus four times start, and each later byte is formed by
                // subtracting the next nameBytes entry from it.
                var value = 105 - start * 4
                val scaledLength = length * 3
                val bytes = nameBytes
                var index = 3 - offset * 3
                // The array holds 1 - 3 * length bytes, so length must be zero or negative; with
                // length 0 a single byte is written and a one-character string is returned.
                val decoded = ByteArray(1 - scaledLength)
                val last = 0 - scaledLength
                var position: Int
                // When nameBytes is null, the start value is lowered by the initial index, here 3
                // - offset * 3.
                if (bytes == null) {
                    value = -index + value
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    decoded[position] = value.toByte()
                    index++
                    val next = position + 1
                    // The loop stops once the write position reaches -3 * length, for example
                    // position 3 when length is -1, which fills all four bytes.
                    if (position == last) {
                        // Each byte is masked with 0xff so it maps to a char code from 0 to 255
                        // rather than a negative value.
                        return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                    }
                    // Reads start at nameBytes[4] after the first write when offset is 0, so the
                    // table must be long enough for every byte the length asks for.
                    value = -bytes!![index] + value
                    position = next
                }
            }
        }
    }

    /**
     * Keeps the image bytes and color itself instead of resource ids, so loading does not depend
     * on the context's resources.
     */
    class LuxePaymentMethodAssetPack(
        override val paymentMethodType: PaymentMethodType,
        override val name: PaymentTexts.LuxePaymentMethodLabel,
        override val description: PaymentTexts.LuxePaymentMethodLabel?,
        private val icon: ByteString?,
        @param:ColorInt private val colorInt: Int
    ) : PaymentMethodAssets() {

        override fun loadIcon(context: Context): Icon? {
            return icon?.let {
                // Creates the Icon from the whole byte array, offset 0 through its full size; a
                // null icon gives a null result.
                Icon.createWithData(it.toByteArray(), 0, it.size)
            }
        }

        override fun loadColor(context: Context): ColorStateList? {
            // Always returns a list with the single color, so this variant never yields null, and
            // the context is not used.
            return ColorStateList.valueOf(colorInt)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LuxePaymentMethodAssetPack) return false
            if (paymentMethodType != other.paymentMethodType) return false
            if (name != other.name) return false
            if (description != other.description) return false
            // okio ByteString compares its contents, so two packs with the same image bytes are
            // equal even when they are different objects.
            if (icon != other.icon) return false
            return colorInt == other.colorInt
        }

        override fun hashCode(): Int {
            // The payment method type's hash is read through a method whose name is decoded at runtime.
            val typeHash: Int
            try {
                // The double-tap timeout shifted right by 16 is subtracted from 4057 to seed the
                // decoder state.
                val seed = 4057 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val decoded = arrayOfNulls<Any>(1)
                decrypt(seed, "", decoded)
                typeHash = PaymentMethodType::class.java.getMethod(decoded[0] as String)
                    .invoke(paymentMethodType) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            var result = typeHash * 31 + name.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            result = result * 31 + (icon?.hashCode() ?: 0)
            // colorInt is never null, so its hash is always combined, unlike the nullable icon and
            // description.
            return result * 31 + colorInt.hashCode()
        }

        override fun toString(): String {
            return "LuxePaymentMethodAssetPack(paymentMethodType=$paymentMethodType, name=$name, description=" +
                "$description, icon=$icon, colorInt=$colorInt)"
        }

        private companion object {
            /**
             * A fixed value that, XORed with a constant, masks each value produced in the first
             * pass of decrypt.
             */
            private var decryptKey = 1361085108526308546L

            // Decodes a string character by character with steps resolved through MethodLoader.
            private fun decrypt(seed: Int, encrypted: String, out: Array<Any?>) {
                val chars = encrypted.toCharArray()
                val state = StringDecoderState()
                state.seed = seed
                val length = chars.size
                val decoded = LongArray(length)
                state.position = 0
                // Neither loop advances state.position itself, so each one ends only because the
                // step loaded under number 186457092 moves the position forward.
                while (state.position < chars.size) {
                    val index = state.position
                    val c = chars[state.position]
                    val value: Long
                    try {
                        var method = MethodLoader.cached(302090867)
                        if (method == null) {
                            method = MethodLoader.load(Color.alpha(0).toChar(), 19 - View.resolveSize(0, 0),
                                56049 + View.combineMeasuredStates(0, 0), 180783628, false, "",
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java))
                        }
                        // The step receives the char code together with the state, which holds the
                        // seed, and returns the Long for this position.
                        value = (method as Method).invoke(null, c.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The result is XORed with the fixed mask before it is stored.
                    decoded[index] = value xor (decryptKey xor 0x8a0994e3b482f4d3UL.toLong())
                    try {
                        var method = MethodLoader.cached(186457092)
                        if (method == null) {
                            method = MethodLoader.load(View.resolveSizeAndState(0, 0, 0).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 35,
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 61990, 333061243, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val result = CharArray(length)
                // The position is reset to 0 so the second pass walks the decoded values from the
                // start.
                state.position = 0
                while (state.position < chars.size) {
                    // Only the low 16 bits of each Long survive the conversion to Int and then to
                    // Char.
                    result[state.position] = decoded[state.position].toInt().toChar()
                    try {
                        // Uses the same cached step number as the first pass, so the Method
                        // usually comes from the cache and the load below runs only if the cache
                        // has none.
                        var method = MethodLoader.cached(186457092)
                        if (method == null) {
                            val c = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val i1 = 35 - Color.green(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodLoader.load(c, i1,
                                61989 + (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), 333061243,
                                false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The result is returned through out[0], which hashCode reads and casts to String.
                out[0] = String(result)
            }
        }
    }
}
