/*
 * Checks the ToneSource that AudioModule provides, both through SdkFactory and directly. generate
 * takes a duration, a frequency and a volume, and it returns SoundData holding 16-bit mono samples
 * together with their format.
 */
package com.s.hu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.media.AudioManager;

import com.calvadex.audio.SoundData;
import com.s.hr.ToneSource;

import java.util.Arrays;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AudioModuleTest {
    private final AudioManager audioManager =
            (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void providedToneSourceGeneratesSixteenBitMonoSine() {
        // SdkFactory builds the module's tone source from the AudioManager that the lambda
        // supplies.
        ToneSource tones = SdkFactory.create(new AudioModule(), () -> audioManager).getToneSource();

        // 10 ms at the 44100 Hz fallback rate; a quarter of the rate puts sample 1 on the peak.
        SoundData tone = tones.generate(DurationKt.toDuration(10, DurationUnit.MILLISECONDS), 11025.0, 1.0f);

        // 10 ms at 44100 Hz is 441 samples of two bytes each.
        assertEquals(441 * 2, tone.getBytes().length);
        assertEquals(44100, tone.getFormat().getSampleRate());
        // At 11025 Hz, sample 0 has phase 0 and sample 1 has phase pi/2, so full volume gives 0
        // and then 32767, written little-endian as 00 00 FF 7F.
        assertArrayEquals(new byte[] {0, 0, (byte) 0xff, 0x7f}, Arrays.copyOf(tone.getBytes(), 4));
    }

    @Test
    public void volumeOutsideZeroToOneIsRejected() {
        ToneSource tones = new AudioModule().provideToneSource(audioManager);

        // A volume of 1.5 is above 1, so generate throws.
        assertThrows(IllegalArgumentException.class,
                () -> tones.generate(DurationKt.toDuration(10, DurationUnit.MILLISECONDS), 440.0, 1.5f));
    }
}
