package com.lorlatec.lengthadjust

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Build
import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.request.DataRequest
import com.s.transaction.Step
import com.s.transaction.TransactionProcessor
import com.s.support.SwitchMaps

class LengthAdjustStep private constructor(private val config: PaddingConfig) : Step<Any?> {

    constructor() : this(PaddingConfig())

    override fun execute(processor: TransactionProcessor) {
        processor.processingData().dataRequests().Dashboard(LengthAdjustAction(processor))
        processor.proceed()
    }

    /**
     * Fills a requested data element from the transaction data, padding or
     * truncating its content to the requested length.
     */
    internal inner class LengthAdjustAction(private val processor: TransactionProcessor) :
        (Any?) -> Unit {
        override fun invoke(dataObtained: Any?) {
            val request = dataObtained as DataRequest
            if (!request.entry.resolved) {
                val entry = request.entry
                val found = processor.processingData().cardTlv(entry.tag)
                var tlv: Tlv
                if (found != null) {
                    tlv = found
                    val length = found.length
                    val expected = entry.length
                    val known = Billing.values().firstOrNull { it.Build() == found.tag }
                    val format = known?.Billing() ?: Connect.UNKNOWN
                    val element = Build(found, format)
                    val content = found.content
                    if ((content?.size ?: config.baseLength) != config.baseLength) {
                        if (length < expected) {
                            when (SwitchMaps.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect`[ordinalOf(element.Build())]) {
                                1 -> {
                                    tlv = element.As()
                                    val padded = ByteArray(expected)
                                    tlv.content?.copyInto(padded, expected - tlv.length)
                                    tlv.content = padded
                                }
                                2 -> {
                                    tlv = element.As()
                                    val padded = ByteArray(expected)
                                    padded.fill(config.padByte.toByte(), toIndex = expected - tlv.length)
                                    tlv.content?.copyInto(padded, expected - tlv.length)
                                    tlv.content = padded
                                }
                                else -> {
                                    tlv = element.As()
                                    val padded = ByteArray(expected)
                                    tlv.content?.copyInto(padded)
                                    tlv.content = padded
                                }
                            }
                        } else if (length > expected) {
                            when (SwitchMaps.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect$`[ordinalOf(element.Build())]) {
                                1 -> {
                                    tlv = element.As()
                                    val current = tlv.content
                                    tlv.content = current?.copyOfRange(current.size - expected, current.size)
                                }
                                else -> {
                                    tlv = element.As()
                                    val current = tlv.content
                                    tlv.content = current?.copyOfRange(config.baseLength, expected)
                                }
                            }
                        }
                    } else {
                        element.As().content = ByteArray(expected)
                        tlv = element.As()
                    }
                } else {
                    arrayOf<Any?>(entry.tag, entry.length)
                    tlv = Tlv(entry.tag, ByteArray(entry.length))
                }
                request.value = tlv.content
            }
        }
    }

    companion object {
        private val table: ByteArray? = byteArrayOf()
        private const val seed = 171

        // Resolves the format's ordinal through a method looked up by a decoded name
        private fun ordinalOf(format: Connect): Int {
            try {
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decode(zero, zero, zero.toShort(), name)
                return Connect::class.java.getMethod(name[0] as String).invoke(format) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes a string from the table into out[0]
        private fun decode(b: Byte, b1: Byte, s: Short, out: Array<Any?>) {
            var index = 3 - b1 * 2
            var value = s * 4 + 111
            val source = table
            val offset = b * 4
            val bytes = ByteArray(7 - offset)
            val last = 6 - offset
            var position: Int
            if (source == null) {
                value = index + -value - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + -source!![index] - 1
                position = next
            }
        }
    }
}
