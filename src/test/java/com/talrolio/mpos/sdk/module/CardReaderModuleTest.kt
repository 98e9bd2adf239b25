package com.talrolio.mpos.sdk.module

import android.app.Application
import com.s.core.DiscoverMPos
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CardReaderModuleTest {
    @Test
    fun registeredModuleGivesItsCardReader() {
        val module = cardReaderModule(MPosConfiguration(), Application(), object : CustomInitializer {})
        val mpos = DiscoverMPos(listOf(module))
        assertSame((module as CardReaderModule).cardReader, mpos.cardReader)
        assertThrows(UninitializedPropertyAccessException::class.java) { DiscoverMPos(emptyList()).cardReader }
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
