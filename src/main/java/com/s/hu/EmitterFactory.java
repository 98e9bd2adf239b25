/*
 * Dagger factory for the EmvAudioToneEmitter built by AudioModule.provideEmitter. Each get pulls a
 * ToneSource and a LoggerFactory from its providers and calls the module again, so the singleton
 * scope is enforced by the component that wraps this factory, not here.
 */
package com.s.hu;

import com.s.hr.ToneSource;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmitterFactory implements Factory {
  private final AudioModule module;

  private final Provider<ToneSource> toneSourceProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public EmitterFactory(AudioModule module, Provider<ToneSource> toneSourceProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.toneSourceProvider = toneSourceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public Object get() {
    // Untyped Factory entry point; it delegates to the typed getter.
    return getEmitter();
  }

  public EmvAudioToneEmitter getEmitter() {
    return createEmitter(module, toneSourceProvider.get(), loggerFactoryProvider.get());
  }

  public static EmitterFactory create(AudioModule module, Provider<ToneSource> toneSourceProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new EmitterFactory(module, toneSourceProvider, loggerFactoryProvider);
  }

  public static EmvAudioToneEmitter createEmitter(AudioModule module, ToneSource toneSource,
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideEmitter(toneSource, loggerFactory));
  }
}
