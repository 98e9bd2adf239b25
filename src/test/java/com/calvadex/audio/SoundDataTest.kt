/*
 * Checks that two 16-bit mono PCM sounds at the same rate join into one sound whose bytes are the
 * first sound's bytes followed by the second's. It also checks that the joined sound yields an
 * initialized AudioTrack that can start playing, and that joining sounds with different sample
 * rates throws IllegalArgumentException.
 */
package com.calvadex.audio

import android.media.AudioFormat
import android.media.AudioTrack
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SoundDataTest {
    /**
     * Every sound here shares its encoding and channel mask, so only the rate can make two formats
     * differ.
     */
    private fun format(rate: Int) = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .setSampleRate(rate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()

    // The class has only a private constructor and no factory; the test makes its samples through it.
    private fun sound(format: AudioFormat, samples: ByteArray): SoundData {
        val constructor = SoundData::class.java.getDeclaredConstructor(AudioFormat::class.java, Long::class.javaPrimitiveType, ByteArray::class.java)
        // The constructor is private, so the access check must be lifted; otherwise newInstance
        // throws IllegalAccessException.
        constructor.isAccessible = true
        return constructor.newInstance(format, 0L, samples)
    }

    @Test
    fun joinedSamplesMakeAStaticTrack() {
        val joined = sound(format(8000), byteArrayOf(1, 0, 2, 0)) + sound(format(8000), byteArrayOf(3, 0))
        assertArrayEquals(byteArrayOf(1, 0, 2, 0, 3, 0), joined.bytes)
        val track = joined.toAudioTrack()
        assertEquals(AudioTrack.STATE_INITIALIZED, track.state)
        track.play()
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
        assertThrows(IllegalArgumentException::class.java) { joined + sound(format(16000), byteArrayOf(0, 0)) }
    }
}
