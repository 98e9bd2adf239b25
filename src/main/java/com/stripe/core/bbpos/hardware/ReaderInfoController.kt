package com.stripe.core.bbpos.hardware

/**
 * Sends requests to the connected card reader; the reader's answers come back through its
 * [ReaderStatusListener].
 */
interface ReaderInfoController {
    fun requestReaderInfo()
}
