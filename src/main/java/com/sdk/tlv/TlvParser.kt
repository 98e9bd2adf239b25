/*
 * Parses BER-TLV style byte arrays. findData finds one tag by searching the buffer's hex form and
 * slices out the value after it. parseTlv walks the whole buffer, and parseTlvAt builds each Tlv.
 * All three rely on parseLength to read length fields and on getTagLength to size multi-byte tags.
 * unwrapBytes wraps findData and returns null on failure; on that path it looks up a method name
 * through decodeString, which reads the four private key characters.
 */
@file:JvmName("TlvUtils")

package com.sdk.tlv

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Codec
import com.s.ds.unsignedByte
import com.sdk.cipher.CipherState
import com.sdk.log.Logger
import com.s.reflect.MethodCache
import java.lang.reflect.Method
import kotlin.math.roundToInt

/**
 * These key and mask characters feed decodeString's two half-rounds; each mask is XORed with a
 * fixed long and cut down to a char before use.
 */
private var firstRoundKey: Char = '\u813f'
private var secondRoundMask: Char = '\ua8d7'
private var secondRoundKey: Char = '\u95c0'
private var firstRoundMask: Char = '\u38ef'

/**
 * Returns the value that follows the first byte-aligned match of hexData, or an empty DataRegion
 * when the tag is missing or no byte follows it.
 */
internal fun findData(
    bytes: ByteArray,
    hexData: kotlin.String,
    offset: Int = 0,
    acceptPartial: Boolean = false
): DataRegion = Codec.bytesToHex(bytes).let { hex ->
    val idx = generateSequence(hex.indexOf(hexData, offset, true)) { hex.indexOf(hexData, it + 1, true) }.first { it < 0 || it % 2 == 0 }.byteIndex
    val tagLength = hexData.byteLength
    // With acceptPartial, the buffer must also start with the tag.
    if ((acceptPartial && !hex.startsWith(hexData)) || idx.isNegative() || idx + tagLength >= bytes.size) {
        DataRegion()
    } else {
        val afterTag = idx + tagLength
        // For bytes 9F 02 81 05 and tag "9F02", afterTag is 2 and the length field 81 05 gives
        // length 5 in 2 bytes, so the value starts at byte 4.
        val lengthInfo = bytes.copyOfRange(
            afterTag,
            bytes.size
        ).parseLength()
        val dataStart = afterTag + lengthInfo.bytesForStorage
        // copyOfRange throws when the declared length runs past the buffer; unwrapBytes turns that
        // into null.
        DataRegion(
            dataBytes = bytes.copyOfRange(dataStart, dataStart + lengthInfo.lengthValue),
            dataLength = lengthInfo
        )
    }
}

@JvmName("findTagValue")
internal fun ByteArray.unwrapBytes(tag: String): ByteArray? = runCatching {
    findData(this, tag).dataBytes
}.getOrElse { throwable ->
    // The failure's message is resolved reflectively; the collected details are not used further.
    val logger = Logger.Companion
    val message = try {
        val nameLength = TextUtils.indexOf("", '0') + 11
        val decoded = arrayOfNulls<Any>(1)
        decodeString(nameLength, "", decoded)
        // The decoded name is called as a no-argument method of Throwable on the caught failure.
        Throwable::class.java.getMethod(decoded[0] as String).invoke(throwable)
    } catch (e: Throwable) {
        // The cause is rethrown so that reflection's wrapper exception does not hide the real
        // error; it leaves unwrapBytes instead of producing null.
        throw e.cause ?: e
    }
    val details = arrayOf(tag, this, message)
    null
}

@JvmName("decodeTlvList")
@JvmOverloads
internal fun ByteArray.parseTlv(recursive: Boolean = true, preserveUnknownTags: Boolean = true): MutableList<Tlv> =
    mutableListOf<Tlv>().apply {
        // An empty or all-zero buffer gives an empty list.
        if (isAllZero()) {
            return this
        }
        var i = 0
        while (i < this@parseTlv.size) {
            var tagLen = getTagLength(i)
            // a leading 0xFF byte of a multi-byte tag is skipped
            if (tagLen > 1 && this@parseTlv[i] == (-1).toByte()) {
                i++
                tagLen--
            }
            val (tlv, lenInfo) = parseTlvAt(i, tagLen, preserveUnknownTags)
            add(tlv)
            // Otherwise the index moves to tlv.lastByteIndex and skips the value.
            if (recursive && tlv.isConstructed) i += tagLen + lenInfo.bytesForStorage else i = tlv.lastByteIndex
        }
    }

/**
 * Parses recursively and keeps the elements whose tag string equals one of tags; the comparison is
 * exact, so case must match Codec.bytesToHex output. With no tags, every element is returned.
 */
fun ByteArray.filterTlv(vararg tags: String): List<Tlv> =
    parseTlv().let { all ->
        if (tags.isEmpty()) all else all.filter { it.tag in tags }
    }

/**
 * Reads the tag as hex, then the length, then the value; total is the offset just past the value.
 * At start 3 with tag length 2 and length byte 04, the value spans bytes 6 to 9 and total is 10.
 */
internal fun ByteArray.parseTlvAt(start: Int, tagLen: Int, preserveUnknownTags: Boolean): Pair<Tlv, DataLength> {
    val tagHex = Codec.bytesToHex(this@parseTlvAt.copyOfRange(start, start + tagLen))
    val lenInfo = copyOfRange(start + tagLen, size).parseLength()
    val valueStart = start + tagLen + lenInfo.bytesForStorage
    val total = start + tagLen + lenInfo.lengthValue + lenInfo.bytesForStorage
    return Pair(Tlv(tagHex, copyOfRange(valueStart, total), total, lenInfo.lengthValue), lenInfo)
}

/**
 * The byte count starts at 1; a first byte whose low five bits are all set adds the following
 * bytes that have bit 8 set, plus the byte that ends that run. For example, 9F 02 gives 2 and 5A
 * gives 1.
 */
internal fun ByteArray.getTagLength(index: Int): Int {
    // tag bytes: check if tag has continuation bytes
    var len = 1
    if (this[index].isLongForm) {
        val remaining = copyOfRange(index + 1, size)
        len += remaining.lengthOfLengthField()
    }
    return len
}

/**
 * A first byte below 0x80 is the length itself; otherwise its low seven bits count the big-endian
 * length bytes that follow. For example, 82 01 2C gives numOctets 3 and length 256 + 44 = 300.
 */
internal fun ByteArray.parseLength(allowIndefinite: Boolean = true): DataLength {
    if (isEmpty()) return DataLength()
    val first = this[0].unsignedByte()
    val longFormBit = first and 0x80
    var bytesToRead: Int
    var numOctets: Int
    // With allowIndefinite false, the whole first byte is read as the length, even when it is 0x80
    // or higher.
    if (allowIndefinite && longFormBit == 0x80) {
        // long form: the low bits of the first byte give the number of length bytes that follow
        numOctets = (first xor longFormBit) + 1
        bytesToRead = 1
    } else {
        bytesToRead = 0
        numOctets = 1
    }
    var len = 0
    // When the buffer is shorter than the field claims, nothing is read: the length stays 0 and
    // bytesForStorage becomes the buffer size.
    if (bytesToRead <= size && numOctets <= size) {
        // The shift starts at the most significant length byte; a lone 0x80 gives numOctets 1 and
        // length 0.
        var shift = if (numOctets > 1) numOctets - 2 else 0
        while (bytesToRead < numOctets) {
            len = len or (this[bytesToRead].unsignedByte() shl (shift * 8))
            shift--
            bytesToRead++
        }
    } else {
        numOctets = size
    }
    return DataLength(len, numOctets)
}

internal fun ByteArray.wipe() = fill(0)

/**
 * An empty array counts as all zero.
 */
internal fun ByteArray.isAllZero(): Boolean = all { it == 0.toByte() }

private fun Int.isNegative(): Boolean = this < 0

// converts an index in the hex string into a byte index; a negative index is kept as it is
private val Int.byteIndex: Int
    get() = if (this >= 0) (this / 2.0F).roundToInt() else this

/**
 * An odd character count rounds up, so "9F0" covers 2 bytes.
 */
private val kotlin.String.byteLength: Int
    get() = (this.length / 2.0F).roundToInt()

val Byte.isLongForm: Boolean
    get() {
        // low five bits all set: the tag continues in the following bytes
        return this.toInt() and 0x1F == 0x1F
    }

/**
 * Counts from index 0 the bytes that have bit 8 set, plus one; an empty array still gives 1.
 */
internal fun ByteArray.lengthOfLengthField() : Int {
    var len = 1
    var idx = 0
    while (idx < size && this[idx].hasContinuation()) {
        len++
        idx++
    }
    return len
}

private fun Byte.hasContinuation(): Boolean {
    return toInt() and 0x80 == 0x80
}

// Decodes an encoded string in two-character blocks over 16 rounds; each half-round
// and the advance of the block index are done by reflectively loaded methods.
private fun decodeString(length: Int, encoded: String, result: Array<Any?>) {
    val chars = encoded.toCharArray()
    val state = CipherState()
    val decoded = CharArray(chars.size)
    // The block index is kept in a CipherState so that the reflective step at the end of each
    // block can move it.
    state.index = 0
    val block = CharArray(2)
    // Each block reads two characters, so the input must have an even length.
    while (state.index < chars.size) {
        block[0] = chars[state.index]
        block[1] = chars[state.index + 1]
        // sum starts at 58224 and drops by 40503 each round; each half-round mixes one half with
        // sum and with shifted copies of that half.
        var sum = 58224
        var round = 0
        while (round < 16) {
            val right = block[1]
            val left = block[0]
            val firstMix = (left.code + sum) xor
                ((left.code shl 4) + (firstRoundMask.code.toLong() xor 0x7eb78e89fd97da2dL).toInt().toChar().code)
            val firstShift = left.code ushr 5
            val newRight = try {
                // The method is cached under a fixed key and loaded only when the cache misses;
                // both half-rounds use the same key.
                var method = MethodCache.cached(-972710598)
                if (method == null) {
                    method = MethodCache.load(
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        Color.blue(0) + 61,
                        View.getDefaultSize(0, 0) + 2993,
                        -557671099,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                    )
                }
                (method as Method).invoke(null, right.code, firstMix, firstShift, firstRoundKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The right half is replaced first, so the second half-round mixes the new right value
            // into the left half.
            block[1] = newRight
            val currentLeft = block[0]
            val secondMix = (newRight.code + sum) xor
                ((newRight.code shl 4) + (secondRoundMask.code.toLong() xor 0x7eb78e89fd97da2dL).toInt().toChar().code)
            val secondShift = newRight.code ushr 5
            val newLeft = try {
                var method = MethodCache.cached(-972710598)
                if (method == null) {
                    method = MethodCache.load(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        61 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        -16774223 - Color.rgb(0, 0, 0),
                        -557671099,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                    )
                }
                (method as Method).invoke(null, currentLeft.code, secondMix, secondShift, secondRoundKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            block[0] = newLeft
            sum -= 40503
            round++
        }
        // After 16 rounds, the two halves go to the same positions in the output.
        decoded[state.index] = block[0]
        decoded[state.index + 1] = block[1]
        try {
            var method = MethodCache.cached(699852865)
            if (method == null) {
                method = MethodCache.load(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    TextUtils.indexOf("", '0') + 22,
                    49364 - ExpandableListView.getPackedPositionType(0L),
                    829548606,
                    false,
                    "",
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first length characters become result[0]; length must not be larger than the input
    // size.
    result[0] = String(decoded, 0, length)
}
