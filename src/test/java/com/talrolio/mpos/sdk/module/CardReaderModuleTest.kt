package com.talrolio.mpos.sdk.module

import android.app.Application
import com.s.core.DiscoverMPos
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import standin.card.ContactlessCard
import standin.devices.CardReaderDevices

class CardReaderModuleTest {
    @Test
    fun registeredModuleGivesItsCardReader() {
        val module = cardReaderModule(MPosConfiguration(), Application(), object : CustomInitializer {})
        val mpos = DiscoverMPos(listOf(module))
        assertSame((module as CardReaderModule).cardReader, mpos.cardReader)
        assertThrows(UninitializedPropertyAccessException::class.java) { DiscoverMPos(emptyList()).cardReader }
    }

    @Test
    fun moduleReaderReadsTheRecordsOfTheCardHeldToThePhone() {
        val record = byteArrayOf(0x70, 0x03, 0x5A, 0x01, 0x42)
        CardReaderDevices.holdCard(ContactlessCard(ByteArray(0)).withRecord(1, 1, record))
        val reader = DiscoverMPos(listOf(cardReaderModule(MPosConfiguration(), Application(), object : CustomInitializer {}))).cardReader
        val held = reader.readRecord(1, 1 shl 3 or 4)
        assertArrayEquals(record, held.content)
        assertNull(held.error)
        assertArrayEquals(byteArrayOf(0x6A, 0x83.toByte()), reader.readRecord(2, 1 shl 3 or 4).error!!.bytes)
    }

    @Test
    fun readerInitializerMakesItsOwnEntryPointCardAndHub() {
        val first = MPosReaderInitializer(emptyMap(), emptyMap(), null)
        val second = MPosReaderInitializer(emptyMap(), emptyMap(), null)
        assertNotNull(first.entryPoint)
        assertNotSame(first.card, second.card)
        assertNotSame(first.connectorHub, second.connectorHub)
    }
}
