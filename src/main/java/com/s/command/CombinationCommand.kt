package com.s.command

import com.s.dt.ByteArrayConvertible
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The command a finish command sends to the card application of one combination: the data of its
 * command template and the TLV sent after the template, if any. A built command carries what the
 * finish command put in its builder.
 */
class CombinationCommand private constructor(
    private var id: Int,
    private var templateData: ByteArrayConvertible,
    private var trailingTlv: Tlv?,
) {
    constructor() : this(0, ByteArrayConvertible { byteArrayOf() }, null)

    var processedDataStatusCode: Any? = null
        private set
    var authorizationRequestCryptogram: ByteArray? = null
        private set
    var processingRequest: ByteArray? = null
        private set

    fun combinationId() = id

    fun templateData() = templateData

    fun trailingTlv() = trailingTlv

    /** This command becomes command. */
    fun update(command: CombinationCommand) {
        id = command.id
        templateData = command.templateData
        trailingTlv = command.trailingTlv
        processedDataStatusCode = command.processedDataStatusCode
        authorizationRequestCryptogram = command.authorizationRequestCryptogram
        processingRequest = command.processingRequest
    }

    class Builder(private val data: ByteArrayConvertible, private val id: Int) {
        var processedDataStatusCode: Any? = null
        val authorizationRequestCryptogram = Tlv("9F26")
        val processingRequest = Tlv("83")
        /** Sent after the command template. */
        var authorizationResponseCode: Tlv? = null

        fun build() = CombinationCommand(id, data, authorizationResponseCode).also {
            it.processedDataStatusCode = processedDataStatusCode
            it.authorizationRequestCryptogram = authorizationRequestCryptogram.content
            it.processingRequest = processingRequest.content
        }
    }
}
