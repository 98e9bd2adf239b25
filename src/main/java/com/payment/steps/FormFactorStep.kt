package com.payment.steps

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.cardreader.config.FormFactorIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.cipher.CipherState
import com.s.transaction.Step
import com.s.transaction.StepContext
import com.s.l.Subscriber
import com.s.reflect.MethodCache
import com.s.emv.template.ProprietaryTemplateDataSelect
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Sets the form factor identifier bits in the selected application's template data.
 */
class FormFactorStep : Step<Any?> {
    override fun handle(messageReporter: Subscriber<*>, acquisitionResult: Any) {
        val entry = exitCounter + 99
        entryCounter = entry % 128
        Step.DefaultImpls.handle(this, messageReporter, acquisitionResult as StepContext<*>)
        val exit = entryCounter + 83
        exitCounter = exit % 128
        if (exit % 2 == 0) {
            val unreachable = 72 / 0
        }
    }

    override fun execute(context: StepContext<Any?>) {
        val smartPayCard = context.processingData().selectResponse
        val qualifiers = smartPayCard?.data?.fciProprietaryTemplate as ProprietaryTemplateDataSelect?
        val applicationTemplate = qualifiers?.application
        var formFactorIdentifier =
            if (smartPayCard != null && qualifiers != null && applicationTemplate != null) {
                applicationTemplate.formFactorIdentifier
            } else {
                null
            }
        val formFactorTag = Billing.FORM_FACTOR_IDENTIFIER.Build()
        if (formFactorIdentifier == null || formFactorIdentifier.tag != formFactorTag || formFactorIdentifier.content == null) {
            if (formFactorIdentifier == null) {
                formFactorIdentifier = Tlv(formFactorTag)
                applicationTemplate?.formFactorIdentifier = formFactorIdentifier
            }
            formFactorIdentifier.content = ByteArray(8)
            val defaultIdentifier = FormFactorIdentifier(formFactorIdentifier.content!!).apply {
                firstByteBit8 = true
                firstByteBit7 = false
                firstByteBit6 = true
                firstByteBit5 = true
            }
            formFactorIdentifier.content = defaultIdentifier.toByteArray()
            val processingData = context.processingData()
            val lookupResult = arrayOfNulls<Any>(1)
            decryptString("", View.getDefaultSize(0, 0), "", "", (TextUtils.indexOf("", '0') + 50936).toChar(), lookupResult)
            var storedTlv: Tlv? = processingData.cardTlv((lookupResult[0] as String).intern())
            if (storedTlv == null) {
                val tagResult = arrayOfNulls<Any>(1)
                decryptString(
                    "", -1 - TextUtils.indexOf("", '0', 0, 0), "", "",
                    (50935 - ExpandableListView.getPackedPositionGroup(0L)).toChar(), tagResult
                )
                storedTlv = Tlv((tagResult[0] as String).intern())
            }
        }
        val formFactor = FormFactorIdentifier(formFactorIdentifier!!.content!!).apply {
            lastByteBit1 = false
            lastByteBit2 = false
            lastByteBit3 = false
            lastByteBit4 = true
        }
        formFactor.toString()
        formFactor.toHexString()
        formFactorIdentifier.content = formFactor.toByteArray()
        val processingData = context.processingData()
        val lookupResult = arrayOfNulls<Any>(1)
        decryptString(
            "", 1 - SystemClock.elapsedRealtime().sign, "", "",
            (50935 - View.getDefaultSize(0, 0)).toChar(), lookupResult
        )
        var storedTlv: Tlv? = processingData.cardTlv((lookupResult[0] as String).intern())
        if (storedTlv == null) {
            val tagResult = arrayOfNulls<Any>(1)
            decryptString(
                "", -1 - TextUtils.lastIndexOf("", '0', 0), "", "",
                (50935 - TextUtils.indexOf("", "", 0)).toChar(), tagResult
            )
            storedTlv = Tlv((tagResult[0] as String).intern())
        }
        context.complete()
    }

    companion object {
        private var bytes: ByteArray? = byteArrayOf()
        private var keyOffset: Int = 212
        private var decryptEntryCounter: Int = 0
        private var decryptExitCounter: Int = 1
        private var entryCounter: Int = 0
        private var exitCounter: Int = 1
        private var keyLong: Long = 8967892486687717262L
        private var keyInt: Int = 1511477290
        private var keyChar: Char = '\u502A'

        // Builds a short name from the byte table, starting at the given seeds.
        private fun buildKeyString(lengthSeed: Int, valueSeed: Int, positionSeed: Short): String {
            var position = 3 - positionSeed * 2
            val source = bytes
            val doubledLength = lengthSeed * 2
            var key = valueSeed * 2 + 105
            val b = ByteArray(1 - doubledLength)
            val last = 0 - doubledLength
            var i: Int
            if (source == null) {
                key += position
                i = 0
            } else {
                i = 0
            }
            while (true) {
                position++
                b[i] = key.toByte()
                if (i == last) {
                    return String(b, Charsets.ISO_8859_1)
                }
                i++
                key = source!![position] + key
            }
        }

        // Decodes an obfuscated string literal into result[0].
        private fun decryptString(http: String?, https: Int, stream: String?, parameter: String?, cu: Char, call: Array<Any?>) {
            val arg: CharArray?
            if (parameter != null) {
                val entry = decryptEntryCounter + 49
                decryptExitCounter = entry % 128
                if (entry % 2 == 0) {
                    parameter.toCharArray()
                    throw NullPointerException()
                }
                arg = parameter.toCharArray()
            } else {
                arg = null
            }
            val out: CharArray?
            if (stream != null) {
                out = stream.toCharArray()
                val exit = decryptExitCounter + 11
                decryptEntryCounter = exit % 128
            } else {
                out = null
            }
            val cut = http?.toCharArray()
            val message = CipherState()
            val keyLength = out!!.size
            val destination = CharArray(keyLength)
            val stateLength = cut!!.size
            val destination1 = CharArray(stateLength)
            System.arraycopy(out, 0, destination, 0, keyLength)
            System.arraycopy(cut, 0, destination1, 0, stateLength)
            destination[0] = (destination[0].code xor cu.code).toChar()
            destination1[2] = (destination1[2].code + https).toChar()
            val outputLength = arg!!.size
            val resultConcatInd = CharArray(outputLength)
            message.index = 0
            while (message.index < outputLength) {
                val stateIndex: Int
                val keyIndex: Int
                try {
                    var indexMethod = MethodCache.get(1779123816)
                    if (indexMethod == null) {
                        indexMethod = MethodCache.resolve(
                            (25053 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            16777290 + Color.rgb(0, 0, 0),
                            (ViewConfiguration.getTouchSlop() shr 8) + 20319,
                            1925989911, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    stateIndex = (indexMethod as Method).invoke(null, message) as Int
                    var keyIndexMethod = MethodCache.get(1161694804)
                    if (keyIndexMethod == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        keyIndexMethod = MethodCache.resolve(
                            packedPosition.sign.toChar(),
                            zoomTimeout.sign + 21,
                            ImageFormat.getBitsPerPixel(0) + 1057,
                            1576603179, false, buildKeyString(0, 0, 0), arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    keyIndex = (keyIndexMethod as Method).invoke(null, message) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyProduct = destination[message.index % 4].code * 32718
                val stateChar = destination1[stateIndex]
                try {
                    var mixMethod = MethodCache.get(-511320656)
                    if (mixMethod == null) {
                        mixMethod = MethodCache.resolve(
                            (48448 - android.os.Process.getGidForName("")).toChar(),
                            26 - (ViewConfiguration.getScrollBarSize() shr 8),
                            70289 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            -113058353, false, "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (mixMethod as Method).invoke(null, message, keyProduct, stateChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondProduct = destination[keyIndex].code * 32718
                val secondStateChar = destination1[stateIndex]
                val nextChar: Char
                try {
                    var charMethod = MethodCache.get(369959441)
                    if (charMethod == null) {
                        charMethod = MethodCache.resolve(
                            ((ViewConfiguration.getTouchSlop() shr 8) + 28776).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 21,
                            TextUtils.indexOf("", "", 0) + 74474,
                            248128110, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    nextChar = (charMethod as Method).invoke(null, secondProduct, secondStateChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                destination1[keyIndex] = nextChar
                destination[keyIndex] = message.value
                val position = message.index
                val encryptedChar = arg[message.index]
                val mixed = (destination[keyIndex].code xor encryptedChar.code).toLong() xor
                    (keyLong xor 0xA56B467F5A17502AUL.toLong())
                resultConcatInd[position] = ((keyInt.toLong() xor 0xA56B467F5A17502AUL.toLong()).toInt().toLong() xor
                    mixed xor
                    (keyChar.code.toLong() xor 0xA56B467F5A17502AUL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                message.index++
            }
            call[0] = String(resultConcatInd)
        }
    }
}
