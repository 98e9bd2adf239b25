/*
 * Declares the callbacks that report reader events: discovery, connect and disconnect, session
 * setup, device info, battery, signal strength, event records, reboot attempts and exceptions.
 * Every method returns nothing, so implementers only receive the data.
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

interface ReaderStatusListener {

    fun handleDeviceBusy()

    fun handleDeviceInfo(info: ReaderInfo)

    fun handleEraseEventRecord(success: Boolean)

    fun handleEventRecord(tlv: String)

    fun handleExternalChannelReaderDisconnect(reason: ExternalUsbChannel.DisconnectReason)

    fun handleLowBattery(batteryStatus: ReaderBatteryStatus)

    fun handleReaderConnect(reader: Reader)

    /**
     * When a caller gives no cause, ConnectFailureCause.UNKNOWN is passed.
     */
    fun handleReaderConnectFailure(cause: ConnectFailureCause = ConnectFailureCause.UNKNOWN)

    /**
     * When a caller gives no cause, DisconnectCause.UNKNOWN is passed.
     */
    fun handleReaderDisconnect(cause: DisconnectCause = DisconnectCause.UNKNOWN)

    fun handleReaderDiscovery(readers: Set<Reader>)

    fun handleReaderException(e: ReaderException)

    /**
     * The result flag and the reboot cause arrive together in one call.
     */
    fun handleReaderRebootAttempt(success: Boolean, cause: RebootCause)

    fun handleRssi(rssi: Int)

    fun handleRssiFailed(reason: String)

    fun handleSessionException(e: ReaderException)

    fun handleSessionInitialized()
}
