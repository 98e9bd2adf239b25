/*
 * Produces a hashing engine for an algorithm: it decodes a class name and a method name from int
 * arrays, loads that class and calls the named static method with the algorithm name. Decoding
 * runs a 16-round block routine over pairs of ints, with round keys taken from keyTable through
 * reflective helpers that MethodCache supplies. Each decode builds fresh key arrays and a fresh
 * CipherState, so calls share only the static key table and the method cache. Exceptions raised
 * during reflection are replaced by their cause before being rethrown.
 */
package com.talrolio.mpos.sdk.security

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.cipher.CipherState
import com.s.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Creates the hashing engine for [algorithm] through a static factory method
 * that is looked up by reflection.
 */
internal class ReflectiveCryptoInitializer(
    /**
     * Algorithm whose name is passed to the factory method
     */
    private val algorithm: HashAlgorithm,
) : () -> Any? {
    /**
     * Creates the engine.
     * @return the object returned by the factory method
     */
    override fun invoke(): Any? {
        // The name is wrapped in args so it can be spread into the reflective invoke as the single
        // String argument.
        val algorithmName = algorithm.algorithmName
        try {
            val args = arrayOf<Any?>(algorithmName)
            // The length is how many chars are kept from the decoded buffer, which holds data.size
            // * 2 chars; a 14-int array yields at most 28 chars.
            val classNameLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27
            val className = intArrayOf(-252555487, 572001941, 1166837832, -336496402, -1783368425, 1576039731,
                -584434656, -1549270059, -528110607, -320666070, -501408247, 937117895, -890928682, -614830203)
            val classNameOut = arrayOfNulls<Any>(1)
            // decrypt writes its result into classNameOut[0] rather than returning it, so the slot
            // is read and cast to String on the next line.
            decrypt(classNameLength, className, classNameOut)
            // If the decoded name matches no class, Class.forName throws ClassNotFoundException,
            // which the catch below rethrows unchanged because it has no cause.
            val type = Class.forName(classNameOut[0] as String)
            val methodNameLength = AudioTrack.getMinVolume().compareTo(0.0f) + 11
            val methodName = intArrayOf(-228404174, -735876106, 991165404, 867446590, -648280266, 1054271977)
            val methodNameOut = arrayOfNulls<Any>(1)
            decrypt(methodNameLength, methodName, methodNameOut)
            // The method is looked up with one String parameter and invoked with a null receiver,
            // so it must be static; whatever it returns, null included, becomes the engine.
            return type.getMethod(methodNameOut[0] as String, String::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            // Any throwable that has a cause is replaced by that cause, so an
            // InvocationTargetException surfaces as the target's own exception instead of the
            // reflection wrapper.
            throw e.cause ?: e
        }
    }

    /**
     * Holds the key table and decoder shared by every instance; keyTable is only read and copied,
     * never written.
     */
    companion object {
        /**
         * Key table for [decrypt].
         */
        private val keyTable = intArrayOf(-871376105, 1714505288, -1362895173, -70362209, -1335522425, -236797788,
            540171298, 1281001505, 1290526442, 1951566895, 429622956, 1697926625, 1790848302, -992454712,
            2036911753, -2110224173, -620234902, 1991783780)

        /**
         * Decodes [data] into a string of [length] chars and stores it in the first slot of [out].
         */
        private fun decrypt(
            length: Int,
            data: IntArray,
            out: Array<Any?>,
        ) {
            // state carries the block index and both 32-bit halves, and the reflective helpers
            // receive it as their Any arguments.
            val state = CipherState()
            val block = CharArray(4)
            // Each int supplies two 16-bit chars, so n ints decode to 2n chars before trimming to
            // length.
            val chars = CharArray(data.size * 2)
            val transformedKeys = IntArray(keyTable.size) { index ->
                try {
                    // A null lookup leads to MethodCache.load, and the result is then cast to
                    // Method and called statically with one Int.
                    var method = MethodCache.lookup(1189798007)
                    if (method == null) {
                        method = MethodCache.load(
                            (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                            ViewConfiguration.getScrollFriction().compareTo(0.0f) + 34,
                            TypedValue.complexToFloat(0).compareTo(0.0f) + 39174,
                            1580064776, false, "g", arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, keyTable[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val roundKeys = IntArray(transformedKeys.size)
            // sourceKeys maps each keyTable entry through the same helper and is copied into
            // roundKeys. The table has 18 entries: indexes 0 to 15 feed the 16 rounds, and 16 and
            // 17 are XORed into the halves afterwards.
            val sourceKeys = IntArray(keyTable.size) { index ->
                try {
                    var method = MethodCache.lookup(1189798007)
                    if (method == null) {
                        method = MethodCache.load(TypedValue.complexToFloat(0).compareTo(0.0f).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 35,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 39174, 1580064776, false, "g",
                            arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, keyTable[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, transformedKeys.size)
            state.index = 0
            // The reflective call at the end of each pass is the only step in this loop that moves
            // state.index forward; each pass reads data[state.index] and data[state.index + 1].
            while (state.index < data.size) {
                // Each int is split into its high and low 16 bits and rejoined below. For
                // 0x12345678, block[0] is 0x1234, block[1] is 0x5678, and left becomes 0x12345678
                // again.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // roundKeys is permuted before and after each block, so the key order a block sees
                // depends on how many blocks came before it.
                CipherState.permuteKeys(roundKeys)
                for (round in 0 until 16) {
                    // Each round XORs the left half with its key and mixes it with roundFunction.
                    // The cached helper combines that value with state to give the new right half,
                    // and the old right half moves left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        var method = MethodCache.lookup(-741740842)
                        if (method == null) {
                            method = MethodCache.load(View.getDefaultSize(0, 0).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 24,
                                62716 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                                -888213847, false, "h",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap made by the last round before the two final keys are applied.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr splits each output half back into two 16-bit chars without sign extension.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                // The four output chars start at state.index * 2, the char position that the
                // block's two source ints occupy.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                try {
                    var method = MethodCache.lookup(-904714080)
                    if (method == null) {
                        method = MethodCache.load((ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            View.resolveSize(0, 0) + 17, KeyEvent.getDeadChar(0, 0) + 67751, -757847841,
                            false, "j", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Chars past length are dropped; a length above data.size * 2 makes the String
            // constructor throw IndexOutOfBoundsException.
            out[0] = String(chars, 0, length)
        }
    }
}
