package com.s.reader

import com.s.response.CommandResponse
import com.talrolio.mpos.sdk.cardreader.CardReader

/** The reader's events, passed to the listeners added until they are released. */
class ReaderEvents {
    private val listeners = mutableListOf<ReaderEventListener>()

    fun addListener(listener: ReaderEventListener) {
        synchronized(listeners) { listeners += listener }
    }

    fun release() {
        synchronized(listeners) { listeners.clear() }
    }

    /** Called by the reader when something happens at it. */
    fun onReaderEvent() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onReaderEvent() }
    }

    /** The card in the field, which the chain's commands go to. */
    var card: CardReader? = null

    /** GET PROCESSING OPTIONS carrying command (the command template and what follows it). */
    fun sendCommand(command: ByteArray): CommandResponse = sendCombinationCommand(0, command)

    /** As sendCommand, for the card application of combination id (P1). */
    fun sendCombinationCommand(id: Int, command: ByteArray): CommandResponse =
        card!!.transmit(byteArrayOf(0x80.toByte(), 0xA8.toByte(), id.toByte(), 0x00, command.size.toByte()) + command + 0x00)
}
