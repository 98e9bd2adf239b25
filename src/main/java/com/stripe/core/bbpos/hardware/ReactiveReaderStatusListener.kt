/*
 * Turns two reader callbacks, device info and reader exceptions, into hot flows, and ignores every
 * other callback. The flows replay nothing, so an event that arrives before anyone collects is
 * lost. A caller must therefore start collecting before it triggers the request whose answer it
 * waits for.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.Reader
import com.stripe.hardware.status.ConnectFailureCause
import com.stripe.hardware.status.DisconnectCause
import com.stripe.hardware.status.ReaderBatteryStatus
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import com.stripe.hardware.status.RebootCause
import com.stripe.stripeterminal.external.models.ExternalUsbChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Reader events as flows: reader info and reader exceptions are emitted to whoever collects them.
 */
class ReactiveReaderStatusListener : ReaderStatusListener {
    /**
     * With no replay and one extra buffer slot, tryEmit succeeds while collectors keep up. If that
     * slot is still full, tryEmit returns false and the value is dropped, because its result is
     * ignored.
     */
    private val readerInfo = MutableSharedFlow<ReaderInfo>(extraBufferCapacity = 1)
    private val readerException = MutableSharedFlow<ReaderException>(extraBufferCapacity = 1)

    /**
     * Exposed as read-only Flow, so only this listener's callbacks can emit values.
     */
    val readerInfoFlow: Flow<ReaderInfo> = readerInfo
    val readerExceptionFlow: Flow<ReaderException> = readerException

    override fun handleDeviceInfo(info: ReaderInfo) {
        readerInfo.tryEmit(info)
    }

    override fun handleReaderException(e: ReaderException) {
        readerException.tryEmit(e)
    }

    override fun handleDeviceBusy() {}
    override fun handleEraseEventRecord(success: Boolean) {}
    override fun handleEventRecord(tlv: String) {}
    override fun handleExternalChannelReaderDisconnect(reason: ExternalUsbChannel.DisconnectReason) {}
    override fun handleLowBattery(batteryStatus: ReaderBatteryStatus) {}
    override fun handleReaderConnect(reader: Reader) {}
    override fun handleReaderConnectFailure(cause: ConnectFailureCause) {}
    override fun handleReaderDisconnect(cause: DisconnectCause) {}
    override fun handleReaderDiscovery(readers: Set<Reader>) {}
    override fun handleReaderRebootAttempt(success: Boolean, cause: RebootCause) {}
    override fun handleRssi(rssi: Int) {}
    override fun handleRssiFailed(reason: String) {}
    override fun handleSessionException(e: ReaderException) {}
    override fun handleSessionInitialized() {}
}
