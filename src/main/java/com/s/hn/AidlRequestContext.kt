/*
 * Carries a request's ids, session token, local address, device and version info, parent id and
 * caller identity, with value equality and a matching hash. hashCode folds the plain fields
 * directly. It gets the device and version hashes by resolving a class and a no-argument method at
 * run time from names built by decodeString, which walks its input char by char through helpers
 * loaded from MethodCache. decodeName supplies one argument for such a load. Exceptions from every
 * reflective call are unwrapped to their cause before being rethrown.
 */
package com.s.hn

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.cipher.CipherState
import com.s.reflect.MethodCache
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import java.lang.reflect.Method

class AidlRequestContext(
    private val requestId: Long,
    private val sessionToken: String,
    private val localIpAddress: String,

    private val deviceInfo: DeviceInfo,
    private val versionInfo: VersionInfoPb,

    private val parentId: Long,
    private val callerIdentity: AidlCallerIdentity
) {
    /**
     * Compares the seven fields in declaration order; deviceInfo and versionInfo use their own
     * equals, and callerIdentity compares package name, pid and uid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AidlRequestContext) {
            return false
        }

        return requestId == other.requestId &&
                sessionToken == other.sessionToken &&
                localIpAddress == other.localIpAddress &&
                deviceInfo == other.deviceInfo &&
                versionInfo == other.versionInfo &&
                parentId == other.parentId &&
                callerIdentity == other.callerIdentity
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step, so contexts
     * that compare equal hash alike as long as the two reflectively read hashes agree for equal
     * values.
     */
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + sessionToken.hashCode()
        result = 31 * result + localIpAddress.hashCode()

        // The device and version info hashes are read through reflectively resolved methods.
        val deviceInfoHash: Int
        try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // compareTo returns -1, 0 or 1, so classShift is 2, 1 or 0 depending on the sign of
            // the timeout; the masks below are built the same way from fixed bases.
            val classShift = 1 - globalActionKeyTimeout.compareTo(0L)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val classMask = (packedPositionForChild.compareTo(0L) + 37405).toChar()
            val className = arrayOfNulls<Any>(1)
            // decodeString writes its result into className[0] instead of returning it, so the
            // array may be read only after this call.
            decodeString(classShift, "",
                classMask, "", "", className)
            val deviceInfoClass = Class.forName(className[0] as String)
            val methodShift = View.MeasureSpec.makeMeasureSpec(0, 0)
            val globalActionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
            val methodMask = (globalActionKeyTimeoutAgain.compareTo(0L) - 1).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decodeString(methodShift, "", methodMask,
                "", "", methodName)
            // The resolved method must return an Int, or the cast throws ClassCastException.
            deviceInfoHash = deviceInfoClass.getMethod(methodName[0] as String).invoke(deviceInfo) as Int
        } catch (e: Throwable) {
            // Reflection wraps a thrown exception in InvocationTargetException, so rethrowing the
            // cause surfaces the invoked method's own exception; a throwable without a cause is
            // rethrown unchanged.
            throw e.cause ?: e
        }
        result = 31 * result + deviceInfoHash

        val versionInfoHash: Int
        try {
            // Same resolution as for deviceInfo, with versionInfo as the receiver; both class and
            // method names are rebuilt on every hashCode call.
            val classShift = TextUtils.indexOf("", '0') + 223785057
            val classMask = (3731 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
            val className = arrayOfNulls<Any>(1)
            decodeString(classShift, "",
                classMask, "", "", className)
            val versionInfoClass = Class.forName(className[0] as String)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val methodShift = currentThreadTimeMillis.compareTo(-1L) - 1
            val methodMask = KeyEvent.getDeadChar(0, 0).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decodeString(methodShift, "", methodMask, "",
                "", methodName)
            versionInfoHash = versionInfoClass.getMethod(methodName[0] as String).invoke(versionInfo) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        result = 31 * result + versionInfoHash
        result = 31 * result + parentId.hashCode()
        result = 31 * result + callerIdentity.hashCode()
        return result
    }

    override fun toString(): String {
        return "AidlRequestContext(requestId=" + requestId + ", sessionToken=" + sessionToken + ", localIpAddress=" + localIpAddress +
                ", deviceInfo=" + deviceInfo + ", versionInfo=" + versionInfo + ", parentId=" + parentId + ", callerIdentity=" +
                callerIdentity + ")"
    }

    companion object {
        private val nameBytes: ByteArray = byteArrayOf()
        private val nameSeed = 214
        private val xorKeyLong = 4336389852895137858L
        private val xorKeyInt = 1511477290
        private val xorKeyChar = '\u502a'

        // Decodes an obfuscated string into out[0], mixing each character through reflectively resolved steps.
        private fun decodeString(shift: Int, encoded: String, mask: Char, key: String, table: String, out: Array<Any?>) {
            // Works on fresh char arrays, so the tweaks below to the first key char and the third
            // table char, and the writes made while decoding, never carry over between calls.
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            val encodedChars = encoded.toCharArray()
            // Shared cursor handed to each helper; its index drives the loop and its value is
            // copied into the key after each char.
            val state = CipherState()
            val keyLength = keyChars.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            // The key needs at least one char and the table at least three, or these two lines
            // throw ArrayIndexOutOfBoundsException.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] += shift
            val encodedLength = encodedChars.size
            val decoded = CharArray(encodedLength)
            state.index = 0
            while (state.index < encodedLength) {
                val tableIndex: Int
                val slot: Int
                try {
                    // Each helper is first looked up by a fixed id and loaded with the listed
                    // arguments only when that lookup yields null; the last argument lists the
                    // parameter types of the loaded method.
                    var indexMethod = MethodCache.cached(1779123816)
                    if (indexMethod == null) {
                        indexMethod = MethodCache.load((25053 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                            Drawable.resolveOpacity(0, 0) + 74, android.os.Process.getGidForName("") + 20320,
                            1925989911, false, "", arrayOf<Class<*>>(Any::class.java))
                    }
                    // The helpers receive state and return the table position and key slot used
                    // for this char.
                    tableIndex = (indexMethod as Method).invoke(null, state) as Int
                    var slotMethod = MethodCache.cached(1161694804)
                    if (slotMethod == null) {
                        val slotMask = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val slotOffset = packedPositionForGroup.compareTo(0L) + 22
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val slotLimit = 1055 - packedPositionForChild.compareTo(0L)
                        slotMethod = MethodCache.load(slotMask, slotOffset, slotLimit, 1576603179, false, decodeName(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java))
                    }
                    slot = (slotMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Key chars rotate by index mod 4, so the sixth char (index 5) uses key char 1,
                // and a key shorter than four chars fails once index reaches its length.
                val keyProduct = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                try {
                    var mixMethod = MethodCache.cached(-511320656)
                    if (mixMethod == null) {
                        mixMethod = MethodCache.load((48449 - View.resolveSize(0, 0)).toChar(),
                            TextUtils.lastIndexOf("", '0') + 27, 70289 - View.resolveSize(0, 0), -113058353,
                            false, "", arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE))
                    }
                    (mixMethod as Method).invoke(null, state, keyProduct, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val slotProduct = keyCopy[slot].code * 32718
                val slotTableChar = tableCopy[tableIndex]
                val mixedChar: Char
                try {
                    var charMethod = MethodCache.cached(369959441)
                    if (charMethod == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val charMask = (zoomControlsTimeout.compareTo(0L) + 28775).toChar()
                        val charOffset = 20 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        charMethod = MethodCache.load(charMask, charOffset,
                            packedPositionForGroup.compareTo(0L) + 74474,
                            248128110, false, "", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                    }
                    mixedChar = (charMethod as Method).invoke(null, slotProduct, slotTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into the copies lets each later char see the table and key as
                // changed by all earlier ones, so chars must be processed strictly in order.
                tableCopy[slot] = mixedChar
                keyCopy[slot] = state.value
                val position = state.index
                val encodedChar = encodedChars[state.index]
                // Only the low 16 bits of the XOR of the key char, the input char and three values
                // derived from the fixed keys survive the final toChar; those three values are the
                // same for every char.
                decoded[position] = ((keyCopy[slot].code xor encodedChar.code).toLong() xor
                        (xorKeyLong xor 0xa56b467f5a17502aUL.toLong()) xor
                        (xorKeyInt.toLong() xor 0xa56b467f5a17502aUL.toLong()).toInt().toLong() xor
                        (xorKeyChar.code.toLong() xor 0xa56b467f5a17502aUL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                // Advanced only after all steps for this char, since keyCopy and encodedChars
                // above are indexed by it.
                state.index++
            }
            out[0] = String(decoded)
        }

        // Builds a short name by accumulating offsets from nameBytes.
        private fun decodeName(offset: Byte, count: Int, seed: Int): String {
            var value = seed * 3 + 105
            val source = nameBytes
            val end = count * 4
            var sourceIndex = offset * 3 + 4
            val bytes = ByteArray(end + 1)
            var position: Int
            if (source == null) {
                value += end
                sourceIndex++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps the low 8 bits of the sum, and ISO_8859_1 maps each byte to exactly
                // one char.
                bytes[position] = value.toByte()
                val next = position + 1
                // Checked after the write and before the read, so the last byte is stored without
                // consuming another entry.
                if (position == end) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source[sourceIndex]
                sourceIndex++
                position = next
            }
        }
    }
}
