package com.s.tone;

import com.s.hr.ToneSource;
import com.stripe.hardware.audio.EmvAudioToneEmitter;

/**
 * The EMV tone emitter that AudioModule provides: plays the tones its ToneSource generates.
 */
public final class AudioToneEmitter implements EmvAudioToneEmitter {
    private final ToneSource toneSource;

    private final Object logger;

    public AudioToneEmitter(ToneSource toneSource, Object logger) {
        this.toneSource = toneSource;
        this.logger = logger;
    }
}
