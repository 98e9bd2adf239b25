/*
 * Finishes a contactless MSD transaction. When the even flag is set, it first asks the listener
 * for extended logging data and fills the command with that data; otherwise it fills at once with
 * no TLV. buildCommand then sends the processing bytes wrapped in a command template, followed by
 * that TLV.
 */
package com.s.finishcommand

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.finishdata.FinishCommandData
import com.s.response.CommandResponse
import com.s.scheduling.Cancellable
import com.s.transaction.FailureReason
import com.s.transaction.StepChain
import java.util.concurrent.atomic.AtomicBoolean

class FinishContactlessMsd(chain: StepChain<FinishCommandData>) : FinishCommand(chain) {

    /**
     * Set by whichever comes first, the timeout or the listener callback; the later one sees true
     * and does nothing. For example, a response arriving after 30 s neither fills the command nor
     * resumes the chain.
     */
    private val completed = AtomicBoolean(false)

    private var timeoutHandle: Cancellable<Unit>? = null

    private val timeoutMillis = 30000L

    override fun execute() {
        if (chain.processingData().even) {
            timeoutHandle = chain.schedule(timeoutMillis) {
                if (!completed.getAndSet(true)) {
                    chain.fail(FailureReason.TIMEOUT, UiRequest.MessageIdentifier.PROCESSING_ERROR)
                }
            }

            val request = ExtendedLoggingDataRequest(chain.processingData())

            chain.listener().onExtendedLoggingDataRequest(request) { response: ExtendedLoggingDataResponse ->
                timeoutHandle?.cancel()
                if (!completed.getAndSet(true)) {
                    fill(response.extendedLoggingData)
                }
            }
        } else begin(this)
    }

    override fun commandId(): Int = 0x00

    override fun buildCommand(): CommandResponse {
        return chain.reader().sendCommand(
            Tlv(
                Billing.COMMAND_TEMPLATE.Build(),
                processingBytes()
            ).toByteArray() + tlvBytes()
        )
    }
}
