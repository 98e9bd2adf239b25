/*
 * Builds the static data to authenticate from ProcessingData: the file records marked for
 * authentication, and the application interchange profile when the tag list asks for it.
 * recordBytes joins, for each entry with a positive authenticationRecordCount, its first that many
 * records. Records with an SFI from 1 to 10 add raw TLV bytes, those from 11 to 30 are wrapped in
 * a template, and any other SFI adds nothing. tagListData returns null if the tag list, its
 * content or the profile is missing, or if the content differs from the profile tag.
 */
package com.s.staticdata

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.buffer.ByteArrayBuilder
import com.s.records.FileRecords
import com.s.ds.hexToBytes

class StaticAuthenticationData private constructor(
    val records: List<FileRecords>,
    val tagList: Tlv?,
    val applicationInterchangeProfile: ByteArray?
) {
    // The profile is only returned when the tag list consists of the application interchange profile tag
    private val tagListBytes by lazy {
        tagList?.content
            ?.takeIf { it.contentEquals(Billing.APPLICATION_INTERCHANGE_PROFILE.Build().hexToBytes()) }
            ?.let { applicationInterchangeProfile }
    }

    val plainSfiRange = 1..10
    
    val wrappedSfiRange = 11..30

    fun tagListData() = tagListBytes

    private val recordBytesLazy by lazy {
        val builder = ByteArrayBuilder()

        // Records are read from index 0 up to count minus 1, so each entry must hold at least
        // authenticationRecordCount records or an index exception is thrown.
        records.filter { it.entry.authenticationRecordCount > 0 }.forEach {
            repeat(it.entry.authenticationRecordCount) { x ->
                val sfiRecord = it.entry.sfi.let { sfi ->
                    val result = it.records[x].tlv().toByteArray()

                    // Records of the higher SFI range are wrapped in a read record response template
                    when (sfi) {
                        in plainSfiRange -> result
                        in wrappedSfiRange -> Tlv(Billing.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Build(),result).toByteArray()
                        else -> byteArrayOf()
                    }
                }

                builder.append(sfiRecord)
            }
        }

        builder.toBytes()
    }

    fun recordBytes() = recordBytesLazy

    /**
     * The profile value comes from the card's TLV with the application interchange profile tag,
     * and is null when that tag or its content is absent.
     */
    constructor(data: ProcessingData) : this(
        records = data.fileRecords,
        tagList = data.tagList,
        applicationInterchangeProfile = data.let { it.cardTlv(Billing.APPLICATION_INTERCHANGE_PROFILE.Build())?.content }
    )
}
