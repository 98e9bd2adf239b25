package com.s.hr;

import com.calvadex.audio.SoundData;

/**
 * Interface for generating audio data that can then be played by the platform.
 */
public interface ToneSource {
    /**
     * Generate 16-bit PCM data that can be fed to [AudioTrack].
     *
     * @param duration The duration of the PCM data.
     * @param frequency The frequency of the sine wave in Hertz.
     * @param volume From 0 to 1.
     */
    SoundData generate(long duration, double frequency, float volume);


}
