package com.stripe.hardware.audio;

/**
 * Emits the audible tones of an EMV transaction.
 */
public interface EmvAudioToneEmitter {
}
