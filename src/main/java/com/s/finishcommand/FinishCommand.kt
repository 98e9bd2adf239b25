/*
 * Base class for the commands sent at the end of a transaction. start calls the subclass's
 * execute, which must lead to fill, either directly or through begin. fill records the response
 * TLV, may rebuild the stored combination command, and then hands exactly one action to launch.
 * launch runs that action through runCommand, records the response, and then advances or aborts
 * the chain.
 */
package com.s.finishcommand

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.command.CombinationCommand
import com.s.finishdata.FinishCommandData
import com.s.response.CommandResponse
import com.s.transaction.StepChain

abstract class FinishCommand(
    protected val chain: StepChain<FinishCommandData>
) {

    /**
     * Null until fill runs, and still null when begin is used; read by tlvBytes and by the command
     * builder.
     */
    private var tlv: Tlv? = null

    fun start() {
        execute()
    }

    protected fun fill(tlv: Tlv?) {
        this.tlv = tlv
        val data = chain.processingData()
        // When environments_2 is off, the combination command is left untouched and only
        // buildCommand is launched.
        if (data.environments_2) {
            if (data.Stripe) {
                val commandData = chain.combinationCommand()
                launch {
                    val reader = chain.reader()
                    val id = commandData.combinationId()
                    val command = Tlv(
                        Billing.COMMAND_TEMPLATE.Build(),
                        commandData.templateData().toByteArray()
                    ).toByteArray()

                    // Sends the template-wrapped data followed by the trailing TLV bytes, or by
                    // nothing when there is no trailing TLV.
                    reader.sendCombinationCommand(id, command + (commandData.trailingTlv()?.toByteArray() ?: byteArrayOf()))
                }
                // Returning here keeps buildCommand from being launched as a second command.
                return
            }
            val commandData = chain.combinationCommand()
            val command = CombinationCommand.Builder(
                data.dataRequests(),
                commandId()
            ).apply {
                processedDataStatusCode =
                    data.Terminal.selectedCandidate?.cardAid()
                authorizationRequestCryptogram.content =
                    data.cardIdentity()?.toByteArray()?.copyOf()
                processingRequest.content =
                    data.featureVersion()?.content?.copyOf()
                authorizationResponseCode =
                    this@FinishCommand.tlv?.copy()
            }

            // Stored before buildCommand is launched below.
            commandData.update(command.build())
        }
        launch { buildCommand() }
    }

    protected fun processingBytes() = chain.processingData().dataRequests().toByteArray()

    /**
     * Returns an empty array when no TLV was given, so callers can always concatenate the result.
     */
    protected fun tlvBytes() = tlv?.toByteArray() ?: byteArrayOf()

    /**
     * A null or failed response is stored as null, yet the chain still advances; only the
     * onException path aborts it.
     */
    private fun launch(action: () -> CommandResponse?) {
        chain.runCommand(
            action = action,
            onSuccess = { response ->
                chain.processingData().commandResponse =
                    if (response == null || response.isExecutionFailed()) null else response

                chain.next()
            },
            onException = {
                chain.abort()
            }
        )
    }

    protected abstract fun execute()

    protected abstract fun commandId(): Int

    protected abstract fun buildCommand(): CommandResponse

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var cached = 0

        // Re-reads the process start time only once every 7134580 calls.
        @JvmStatic
        fun nextValue(): Int {
            val count = counter
            counter = count + 1
            if (count % 7134580 != 0) {
                return cached
            }
            cached = Process.getStartElapsedRealtime().toInt()
            return cached
        }

        @JvmStatic
        fun begin(step: FinishCommand) {
            step.fill(null)
        }
    }
}
