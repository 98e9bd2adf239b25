/*
 * Checks that the card reader reached through DiscoverMPos and the card reader module reads
 * records from a contactless card registered with CardReaderDevices.holdCard. A stored record
 * comes back as content with no error, and a missing one comes back as an error status.
 */
package com.talrolio.mpos.sdk.module

import android.app.Application
import com.s.core.DiscoverMPos
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.card.ContactlessCard
import standin.devices.CardReaderDevices

class CardReaderModuleTest {
    @Test
    fun moduleReaderReadsTheRecordsOfTheCardHeldToThePhone() {
        val record = byteArrayOf(0x70, 0x03, 0x5A, 0x01, 0x42)
        CardReaderDevices.holdCard(ContactlessCard(ByteArray(0)).withRecord(1, 1, record))
        val reader = DiscoverMPos(listOf(cardReaderModule(MPosConfiguration(), Application(), object : CustomInitializer {}))).cardReader
        // 1 shl 3 or 4 evaluates left to right to 0x0C (12): file 1 in the upper five bits and 4
        // in the lower three.
        val held = reader.readRecord(1, 1 shl 3 or 4)
        assertArrayEquals(record, held.content)
        assertNull(held.error)
        // Record 2 was never added to the card, so the read carries an error whose status bytes
        // are 6A 83.
        assertArrayEquals(byteArrayOf(0x6A, 0x83.toByte()), reader.readRecord(2, 1 shl 3 or 4).error!!.bytes)
    }
}
