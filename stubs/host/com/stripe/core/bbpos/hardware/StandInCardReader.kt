package com.stripe.core.bbpos.hardware

import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo

/**
 * Stands in for a connected card reader and its driver: asked for its info, it answers on its own
 * thread through the status listener, as the reader's callbacks do, with its [info], or with
 * [failure] when it has one, or not at all when it has neither (a reader that stopped answering).
 */
class StandInCardReader(
    private val listener: ReaderStatusListener,
    private val info: ReaderInfo?,
    private val failure: ReaderException? = null,
) : ReaderInfoController {
    override fun requestReaderInfo() {
        Thread {
            when {
                failure != null -> listener.handleReaderException(failure)
                info != null -> listener.handleDeviceInfo(info)
            }
        }.start()
    }
}
