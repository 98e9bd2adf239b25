package com.app.offline

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** The static data offline authentication signs: the records named for it, then the values of the tag list's tags. */
class AuthenticationInput(private val data: ProcessingData) {
    /** Static Data Authentication Tag List (9F4A), or null. */
    val tagList: Tlv? = data.getTagList()

    /** Of each file's first records named for authentication: for files 1 to 10 the template's value, for the others the whole record. */
    fun staticData(): ByteArray = data.fileRecords.flatMap { file ->
        file.records.take(file.entry.authenticationRecordCount).map {
            if (file.entry.sfi <= 10) it.tlv().content ?: ByteArray(0) else it.tlv().toByteArray()
        }
    }.fold(ByteArray(0)) { all, bytes -> all + bytes }

    /** The values of the tags the tag list names, in its order; null without a tag list or when the card lacks one of them. */
    fun taggedData(): ByteArray? {
        val list = tagList?.content ?: return null
        var out = ByteArray(0)
        var i = 0
        while (i < list.size) {
            val size = if (list[i].toInt() and 0x1F == 0x1F) 2 else 1
            val tag = com.s.ds.Codec.bytesToHex(list.copyOfRange(i, i + size))
            out += data.findTlv(tag)?.content ?: return null
            i += size
        }
        return out
    }
}
