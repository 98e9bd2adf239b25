/*
 * Dagger module wiring the audio tone path: the AudioManager becomes a SineToneSource, and that
 * source plus a class-specific logger becomes the AudioToneEmitter exposed as an
 * EmvAudioToneEmitter. The tone source and context holder are reusable bindings, while the emitter
 * is a singleton, so injections within one component share one emitter.
 */
package com.s.hu;

import android.app.Application;
import android.media.AudioManager;

import com.s.tone.AudioToneEmitter;
import com.s.hr.ContextHolder;
import com.s.hr.ContextAware;
import com.s.hr.SineToneSource;
import com.s.hr.ToneSource;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

@dagger.Module
public final class AudioModule {
  @Provides
  @Reusable
  public final ToneSource provideToneSource(AudioManager audioManager) {
    return new SineToneSource(audioManager);
  }

  @Provides
  @Reusable
  public final ContextAware provideDeviceInfo(Application application) {
    return new ContextHolder(application);
  }

  @Provides
  @Singleton
  public final EmvAudioToneEmitter provideEmitter(ToneSource toneSource, LoggerFactory loggerFactory) {
    // The logger is keyed to the AudioToneEmitter class through its Kotlin class reference.
    return new AudioToneEmitter(toneSource, loggerFactory.create(Reflection.getOrCreateKotlinClass(AudioToneEmitter.class)));
  }
}
