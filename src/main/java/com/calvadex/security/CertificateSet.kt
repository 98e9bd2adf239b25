/*
 * Wraps a set of X509 certificates as a value whose equality and hash follow the set alone. Its
 * text form starts with a string built at runtime by decryptChars. That method maps every
 * character of a table through helper methods fetched from MethodCache and copies a slice. It can
 * then chain the slice through a per-position choice of helper and rotate, reverse and shift it.
 * The result is written into a one-slot array.
 */
package com.calvadex.security

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.s.reflect.MethodCache
import com.calvadex.util.Index
import java.lang.reflect.Method
import java.security.cert.X509Certificate
import kotlin.math.sign

class CertificateSet {
    val certificateSet: Set<X509Certificate>

    companion object {
        private val table = CharArray(0)

        /**
         * Decodes the characters of [table] selected by [params] and stores the resulting string in `out[0]`.
         * Each character is mapped by reflectively loaded helpers, optionally chained through [mask],
         * then rotated, reversed and shifted as [params] and [reverse] ask.
         */
        private fun decryptChars(
            reverse: Boolean,
            params: IntArray,
            mask: String?,
            out: Array<Any?>,
        ) {
            // ISO_8859_1 yields one byte per character, so mask byte i lines up with slice
            // position i.
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            // One cursor serves every loop below; in the mask loop it moves forward only through
            // the reflective helper call.
            val index = Index()
            // The params layout is: [0] start in the decoded table, [1] slice length, [2] amount
            // subtracted from each char, [3] left-rotation count; at least four entries are read.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]

            // The whole table is mapped first, one single-int helper call per character, and only
            // afterwards is the slice taken.
            val decodedTable = CharArray(table.size)
            for (i in table.indices) {
                decodedTable[i] =
                    try {
                        val args = arrayOf<Any?>(table[i].code)
                        val method =
                            MethodCache.get(920853257) ?: MethodCache.load(
                                (Color.argb(0, 0, 0, 0) + 49751).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 30,
                                SystemClock.uptimeMillis().sign + 72675,
                                774118262,
                                false,
                                "",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                            )
                        (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Method.invoke wraps an exception thrown by the helper in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // helper's own error.
                        throw (t.cause ?: t)
                    }
            }

            var chars = CharArray(length)
            // offset + length must lie within the table, or arraycopy throws.
            System.arraycopy(decodedTable, offset, chars, 0, length)

            if (maskBytes != null) {
                val masked = CharArray(length)
                index.position = 0
                // Each output character is computed from the previous output character, starting
                // from the zero character, so positions must be handled in order.
                var previous = '\u0000'
                while (index.position < length) {
                    val position = index.position
                    val current = chars[index.position]
                    masked[position] =
                        try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            val method =
                                if (maskBytes[index.position] == 1.toByte()) {
                                    MethodCache.get(1975113263) ?: MethodCache.load(
                                        (1 - SystemClock.uptimeMillis().sign).toChar(),
                                        TextUtils.getOffsetAfter("", 0) + 71,
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 20173,
                                        1837028944,
                                        false,
                                        "",
                                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                                    )
                                } else {
                                    MethodCache.get(-1494033384) ?: MethodCache.load(
                                        (SystemClock.elapsedRealtimeNanos().sign + 6909).toChar(),
                                        ViewConfiguration.getGlobalActionKeyTimeout().sign + 87,
                                        12113 - TextUtils.lastIndexOf("", '0', 0),
                                        -1103766425,
                                        false,
                                        "",
                                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                                    )
                                }
                            (method as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            throw (t.cause ?: t)
                        }
                    // This output is saved before the cursor moves so the next position chains
                    // from it.
                    previous = masked[index.position]
                    // Advances the index through a reflectively loaded helper.
                    try {
                        // The cursor is passed as both Object arguments; the loop ends only if
                        // this call moves position forward.
                        val args = arrayOf<Any?>(index, index)
                        val method =
                            MethodCache.get(-929374151) ?: MethodCache.load(
                                (10213 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                48471 - View.getDefaultSize(0, 0),
                                -799154106,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw (t.cause ?: t)
                    }
                }
                chars = masked
            }

            // This rotates left by rotation: for length 5 and rotation 2, split is 3, so
            // copy[0..1] lands at 3..4 and copy[2..4] lands at 0..2, turning "abcde" into "cdeab";
            // rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }

            // Reversal runs after rotation, so swapping these two steps would give a different
            // string.
            if (reverse) {
                val reversed = CharArray(length)
                index.position = 0
                while (index.position < length) {
                    reversed[index.position] = chars[length - index.position - 1]
                    index.position++
                }
                chars = reversed
            }

            if (shift > 0) {
                index.position = 0
                while (index.position < length) {
                    // This subtracts params[2], the same value as shift, from each char code; for
                    // example, a shift of 3 turns 'd' into 'a'.
                    chars[index.position] = chars[index.position] - params[2]
                    index.position++
                }
            }

            // The string goes back through out[0] rather than as a return value.
            out[0] = String(chars)
        }
    }

    constructor(certificateSet: Set<X509Certificate>) {
        this.certificateSet = certificateSet
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateSet) return false

        if (certificateSet != other.certificateSet) return false

        return true
    }

    override fun hashCode(): Int = certificateSet.hashCode()

    override fun toString(): String {
        val out = arrayOfNulls<Any>(1)
        decryptChars(false, intArrayOf(), "", out)
        // The decoded prefix is interned, and then the set's own text and a closing parenthesis
        // are appended.
        return (out[0] as String).intern() + certificateSet + ")"
    }
}
