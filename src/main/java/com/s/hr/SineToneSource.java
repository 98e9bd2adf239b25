package com.s.hr;

import android.media.AudioFormat;
import android.media.AudioManager;

import com.calvadex.audio.SoundData;

import kotlin.time.Duration;

/**
 * Produces a pure sine wave.
 *
 * Uses the device's native output sample rate, or 44100 Hz if it is unknown.
 */
public final class SineToneSource implements ToneSource {

    private final int sampleRate;

    public SineToneSource(AudioManager audioManager) {
        // parseInt throws NumberFormatException if the property is not numeric. A missing property
        // or a value of 0 falls back to 44100.
        String nativeSampleRateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        Integer rate = nativeSampleRateString != null ? Integer.parseInt(nativeSampleRateString) : null;
        sampleRate = rate != null && rate != 0 ? rate : 44100;
    }

    @Override
    public SoundData generate(long duration, double frequency, float volume) {
        // The negated test also rejects NaN.
        if (!(0.0f <= volume && volume <= 1.0f)) {
            throw new IllegalArgumentException("Volume must be between 0 and 1".toString());
        }

        // Milliseconds times rate over 1000, truncated. For example, 500 ms at 48000 Hz gives
        // 24000 samples.
        int sampleCount = (int) (inWholeMilliseconds(duration) * sampleRate / 1000.0f);
        // Each 16-bit mono sample takes two bytes.
        byte[] data = new byte[sampleCount * 2];

        int idx = 0;
        for (int i = 0; i < sampleCount; i++) {
            double angle = 2.0 * Math.PI * (double) i * (frequency / (double) sampleRate);
            // At volume 1 the peak is ±32767; lower volumes scale it linearly.
            short sample = (short) (Math.sin(angle) * Short.MAX_VALUE * (double) volume);

            // Pack each 16-bit sample low byte first.
            data[idx++] = (byte) (sample & 0x00ff);
            data[idx++] = (byte) ((sample & 0xff00) >>> 8);
        }

        return newSoundData(new AudioFormat.Builder().setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build(), duration, data);
    }

    // Duration is a Kotlin value class: its members have JVM names that Java cannot write, and
    // SoundData's constructor (taking one) is private here; both are called reflectively.
    private static long inWholeMilliseconds(long duration) {
        try {
            return (Long) Duration.class.getMethod("getInWholeMilliseconds-impl", long.class).invoke(null, duration);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SoundData newSoundData(AudioFormat format, long duration, byte[] data) {
        try {
            java.lang.reflect.Constructor<SoundData> constructor =
                    SoundData.class.getDeclaredConstructor(AudioFormat.class, long.class, byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance(format, duration, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
