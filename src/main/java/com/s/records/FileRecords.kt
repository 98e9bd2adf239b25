package com.s.records

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The records read from one file of the card, with the locator entry that named them. */
class FileRecords(val entry: Entry, val records: List<Record>) {

    /** sfi: the file; authenticationRecordCount: how many of its first records offline authentication signs. */
    class Entry(val sfi: Int, val authenticationRecordCount: Int)

    class Record(private val tlv: Tlv) {
        fun tlv(): Tlv = tlv
    }
}
