/*
 * Hashes byte arrays with an engine that ReflectiveCryptoInitializer produces for the chosen
 * algorithm; the public constructor picks SHA-1. Each hash call decodes a class name and a method
 * name with the companion's decrypt, finds a method on that class that takes a ByteArray and
 * invokes it on the engine. Through the Lazy, the engine is created on the first hash call and
 * reused after that, while the two names are decoded again on every call.
 */
package com.talrolio.mpos.sdk.security

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.cipher.CipherState
import com.s.reflect.MethodCache
import com.s.ds.create
import java.lang.reflect.Method

/**
 * Hashes data with an engine that is created lazily through reflection.
 */
class ReflectiveHasher private constructor(
    algorithm: HashAlgorithm,
) : Hasher {
    /**
     * Nothing is created during construction; the first read of engine.value runs the initializer.
     */
    private val engine: Lazy<Any?> = create(ReflectiveCryptoInitializer(algorithm))

    /**
     * Uses SHA-1.
     */
    constructor() : this(HashAlgorithm.SHA_1)

    /**
     * Hashes [bytes] with the engine's hashing method.
     * @param bytes data to be hashed
     * @return the hash
     */
    override fun hash(bytes: ByteArray): ByteArray {
        // The engine is read before the try, so an exception from creating it reaches the caller
        // without passing through the cause-unwrapping catch.
        val value = engine.value
        try {
            val args = arrayOf<Any?>(bytes)
            // This length caps the decoded class name; the 14-int array below can yield at most 28
            // chars.
            val classNameLength = 75 - AndroidCharacter.getMirror('0').code
            val className = intArrayOf(-1984239585, -651293203, 298066240, 553336899, -881904616, -139158566,
                -935941230, 1087924568, 722722287, -712353039, 2059768606, 7684557, 1065503407, 466794667)
            val classNameOut = arrayOfNulls<Any>(1)
            decrypt(classNameLength, className, classNameOut)
            val type = Class.forName(classNameOut[0] as String)
            // A 4-int array decodes to 8 chars, of which methodNameLength are kept.
            val methodNameLength = TextUtils.indexOf("", "") + 6
            val methodName = intArrayOf(1584763714, 1337540439, 971282560, -54003827)
            val methodNameOut = arrayOfNulls<Any>(1)
            decrypt(methodNameLength, methodName, methodNameOut)
            // The engine is the receiver, so this is an instance method with one ByteArray
            // parameter. A null engine makes invoke throw NullPointerException, and a result that
            // is not a ByteArray makes the cast fail.
            return type.getMethod(methodNameOut[0] as String, ByteArray::class.java).invoke(value, *args) as ByteArray
        } catch (e: Throwable) {
            // A failure inside the hashing method surfaces as its own exception rather than as
            // InvocationTargetException.
            throw e.cause ?: e
        }
    }

    /**
     * Keeps a key table separate from ReflectiveCryptoInitializer's; the decoding steps are the
     * same in both classes.
     */
    companion object {
        /**
         * Key table for [decrypt].
         */
        private val keyTable = intArrayOf(1594569469, -231772954, 1264552386, 907937410, 1363577964, 1887447420,
            -2084761200, 229279232, -1980984900, -197022928, 838461811, -349049735, -1619310804, 952690809,
            -1754461723, 2001493729, -574971411, 520213813)

        /**
         * Decodes [data] into a string of [length] chars and stores it in the first slot of [out].
         */
        private fun decrypt(
            length: Int,
            data: IntArray,
            out: Array<Any?>,
        ) {
            // A new CipherState, block buffer and output buffer are made for every decode, so
            // concurrent hash calls do not share them.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            val transformedKeys = IntArray(keyTable.size) { index ->
                try {
                    // On a cache miss the helper is loaded through MethodCache.load, then called
                    // statically on each table entry.
                    var method = MethodCache.lookup(1189798007)
                    if (method == null) {
                        method = MethodCache.load(Color.argb(0, 0, 0, 0).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 36,
                            TextUtils.getOffsetBefore("", 0) + 39174, 1580064776, false, "g",
                            arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, keyTable[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val roundKeys = IntArray(transformedKeys.size)
            // These 18 transformed entries become the working round keys, copied so that permuting
            // them never touches keyTable.
            val sourceKeys = IntArray(keyTable.size) { index ->
                try {
                    var method = MethodCache.lookup(1189798007)
                    if (method == null) {
                        method = MethodCache.load(TextUtils.indexOf("", "").toChar(),
                            34 - ImageFormat.getBitsPerPixel(0),
                            39174 - (ViewConfiguration.getPressedStateDuration() shr 16), 1580064776, false,
                            "g", arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, keyTable[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, transformedKeys.size)
            state.index = 0
            // Each pass handles one block of two ints; the helper invoked at the end of the pass
            // advances state.index.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Shifting the high char left by 16 and adding the low char rebuilds the 32-bit
                // half; chars 0x0001 and 0xFFFF give 0x0001FFFF.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                // Over 16 rounds, each XORs the left half with roundKeys[round], feeds it through
                // roundFunction and the cached helper, and then moves the halves along.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        var method = MethodCache.lookup(-741740842)
                        if (method == null) {
                            method = MethodCache.load((-1 - Process.getGidForName("")).toChar(),
                                23 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                Process.getGidForName("") + 62717, -888213847, false, "h",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Reverses the halves left crossed over by the final round.
                val swap = state.left
                state.left = state.right
                state.right = swap
                // Keys 16 and 17, the two not used by any round, are XORed into the halves after
                // all rounds.
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                // A second permutation after the block leaves roundKeys in a new order for the
                // next block.
                CipherState.permuteKeys(roundKeys)
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // This helper takes state twice and is the step that prepares state for the next
                // pass of the loop.
                try {
                    var method = MethodCache.lookup(-904714080)
                    if (method == null) {
                        method = MethodCache.load(TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(),
                            17 - View.resolveSize(0, 0),
                            67751 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), -757847841,
                            false, "j", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars; trailing chars from the last block are discarded.
            out[0] = String(chars, 0, length)
        }
    }
}
