package com.s.hu;

import android.app.Application;
import android.media.AudioManager;

import com.s.tone.AudioManagerToneSource;
import com.s.tone.AudioToneEmitter;
import com.s.hr.ContextHolder;
import com.s.tone.DeviceInfo;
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
  public final ToneSource provideSdks(AudioManager audioManager) {
    return new AudioManagerToneSource(audioManager);
  }

  @Provides
  @Reusable
  public final DeviceInfo provideDeviceInfo(Application application) {
    return new ContextHolder(application);
  }

  @Provides
  @Singleton
  public final EmvAudioToneEmitter provideEmitter(ToneSource sdks, LoggerFactory loggerFactory) {
    return new AudioToneEmitter(sdks, loggerFactory.create(Reflection.getOrCreateKotlinClass(AudioToneEmitter.class)));
  }
}
