/*
 * Checks the two outputs of StaticAuthenticationData built from ProcessingData: the record bytes
 * gathered from file records, and the tag list data taken from the card TLVs. The file helper
 * makes FileRecords from an SFI, a record count and the given TLVs as records.
 */
package com.s.staticdata

import com.s.ds.hexToBytes
import com.s.records.FileRecords
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StaticAuthenticationDataTest {

    private fun file(sfi: Int, count: Int, vararg records: Tlv) =
        FileRecords(FileRecords.Entry(sfi, count), records.map { FileRecords.Record(it) })

    @Test
    fun recordBytesTakeTheCountedRecordsAndWrapTheHigherFiles() {
        val data = ProcessingData(listOf(Tlv("9F4A", "82".hexToBytes()), Tlv("82", "1980".hexToBytes())), listOf())
        data.fileRecords = listOf(
            file(1, 1, Tlv("5A", "4761".hexToBytes()), Tlv("5F24", "301231".hexToBytes())),
            file(2, 0, Tlv("57", "11".hexToBytes())),
            file(11, 1, Tlv("9F07", "2100".hexToBytes())),
        )

        val static = StaticAuthenticationData(data)

        // SFI 1 with count 1 gives only its first record, 5A024761, unwrapped. SFI 2 with count 0
        // adds nothing. SFI 11 with count 1 gives 9F07022100 (5 bytes) wrapped as 7005.
        assertArrayEquals("5A024761".hexToBytes() + "70059F07022100".hexToBytes(), static.recordBytes())
        // 9F4A holds 82, so the tag list data is the value of tag 82, 1980.
        assertArrayEquals("1980".hexToBytes(), static.tagListData())
    }

    @Test
    fun tagListDataIsOnlyTheProfileWhenTheListNamesIt() {
        val data = ProcessingData(listOf(Tlv("9F4A", "9F07".hexToBytes()), Tlv("82", "1980".hexToBytes())), listOf())

        val static = StaticAuthenticationData(data)

        // Here the list names 9F07 instead of 82, and null is expected. With no file records set,
        // the record bytes are empty.
        assertNull(static.tagListData())
        assertArrayEquals(byteArrayOf(), static.recordBytes())
    }
}
