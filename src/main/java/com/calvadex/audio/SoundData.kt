/*
 * Holds raw audio bytes with their format and duration, lets two clips of the same format be
 * joined with `+`, and turns the bytes into a static-mode AudioTrack that is ready to play.
 */
package com.calvadex.audio

import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.time.Duration

class SoundData
    private constructor(
        val format: AudioFormat,
        private val duration: Duration,
        val bytes: ByteArray,
    ) {
        // The result keeps the left clip's format, sums the two durations and appends the right
        // bytes after the left; clips with different formats fail with IllegalArgumentException.
        operator fun plus(soundData: SoundData): SoundData {
            require(format == soundData.format) { "AudioFormat must match: $format != ${soundData.format}" }
            return SoundData(
                format,
                duration + soundData.duration,
                bytes + soundData.bytes,
            )
        }

        // The buffer is sized to exactly the byte count because a static-mode track holds the
        // whole clip, and the bytes are written here so the caller receives a filled track.
        fun toAudioTrack(): AudioTrack {
            val audioTrack =
                AudioTrack
                    .Builder()
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(bytes.size)
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                    .build()
            audioTrack.write(bytes, 0, bytes.size)
            return audioTrack
        }
    }
