package com.s.hu;

import android.media.AudioManager;

import com.s.hr.ToneSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for the ToneSource from AudioModule.provideToneSource. It asks the module again on
 * every get(), so any caching is decided by the component.
 */
public final class SdkFactory implements Factory {
  private final AudioModule module;

  private final Provider<AudioManager> audioManagerProvider;

  public SdkFactory(AudioModule module, Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Object get() {
    return getToneSource();
  }

  public ToneSource getToneSource() {
    return createToneSource(module, audioManagerProvider.get());
  }

  public static SdkFactory create(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    return new SdkFactory(module, audioManagerProvider);
  }

  public static ToneSource createToneSource(AudioModule module, AudioManager audioManager) {
    // A null from the module throws here, because a provides method may not return null.
    return Preconditions.checkNotNullFromProvides(module.provideToneSource(audioManager));
  }
}
