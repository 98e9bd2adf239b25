package com.talrolio.mpos.sdk.cardreader

import com.sdk.card.CardChannel
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.s.ds.hexToBytes

/**
 * Sends the kernel's card commands over the channel to the card in the field. A reply other than
 * 9000 gives a response with the status word as its error.
 */
class CardReader @JvmOverloads constructor(private val channel: CardChannel? = null) {

    /** READ RECORD of record; p2 is the reference control parameter (SFI in the upper five bits). */
    fun readRecord(record: Int, p2: Int): Response =
        transmit(byteArrayOf(0x00, 0xB2.toByte(), record.toByte(), p2.toByte(), 0x00))

    /** GET DATA of the data storage directory. */
    fun fetchData(): Response =
        transmit(byteArrayOf(0x80.toByte(), 0xCA.toByte()) + Billing.DATA_STORAGE_DIRECTORY.Build().hexToBytes() + 0x00.toByte())

    /** Sends a command APDU as it is. */
    fun transmit(apdu: ByteArray): Response {
        val reply = channel!!.transceive(apdu)
        val statusWord = reply.copyOfRange(reply.size - 2, reply.size)
        val ok = statusWord[0] == 0x90.toByte() && statusWord[1] == 0x00.toByte()
        return Response(reply.copyOfRange(0, reply.size - 2), if (ok) null else ApduError(statusWord))
    }

    /** The response data without the status word. */
    class Response(override var content: ByteArray, override var error: ApduError? = null) :
        ApduResponse<ByteArray, ApduError> {
        val bytes: ByteArray get() = content

        fun data() = this

        fun body() = this

        fun toByteArray() = content
    }
}
