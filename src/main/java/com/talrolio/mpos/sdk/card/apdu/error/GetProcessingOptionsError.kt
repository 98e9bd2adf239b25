package com.talrolio.mpos.sdk.card.apdu.error

class GetProcessingOptionsError(bytes: ByteArray) : ApduError(bytes) {
    /** SW1 SW2: the last two bytes the card sent, or 0 when it sent fewer. */
    val statusWord: Int
        get() = if (bytes.size < 2) 0 else ((bytes[bytes.size - 2].toInt() and 0xFF) shl 8) or (bytes.last().toInt() and 0xFF)

    /** Command not allowed (6986) with data for the display before the status word. */
    fun isErrorCommandNotAllowedDisplayPresent(): Boolean = statusWord == 0x6986 && bytes.size > 2

    /** Command not allowed (6986) with the status word alone. */
    fun isErrorCommandNotAllowedDisplayNotPresent(): Boolean = statusWord == 0x6986 && bytes.size == 2
}
