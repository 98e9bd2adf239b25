/*
 * Dagger factory for a ReaderInfoFetcher. get() takes one ReaderInfoController and one
 * ReactiveReaderStatusListener from the injected providers and hands them to
 * BbposReaderModule.INSTANCE.provideReaderInfoFetcher. The create overload that takes javax.inject
 * providers wraps them with Providers.asDaggerProvider. The other overload passes Dagger providers
 * through unchanged, so both yield the same kind of factory.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.core.bbpos.hardware.ReaderInfoController;
import com.stripe.core.hardware.reactive.ReaderInfoFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BbposReaderModule_ProvideReaderInfoFetcherFactory implements Factory<ReaderInfoFetcher> {
  private final Provider<ReaderInfoController> readerInfoControllerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  public BbposReaderModule_ProvideReaderInfoFetcherFactory(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider) {
    this.readerInfoControllerProvider = readerInfoControllerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
  }

  @Override
  public ReaderInfoFetcher get() {
    // Both providers are queried and the module method is called on every get(); the factory keeps
    // no instance between calls.
    return provideReaderInfoFetcher(readerInfoControllerProvider.get(), readerStatusListenerProvider.get());
  }

  public static BbposReaderModule_ProvideReaderInfoFetcherFactory create(
      javax.inject.Provider<ReaderInfoController> readerInfoControllerProvider,
      javax.inject.Provider<ReactiveReaderStatusListener> readerStatusListenerProvider) {
    return new BbposReaderModule_ProvideReaderInfoFetcherFactory(Providers.asDaggerProvider(readerInfoControllerProvider), Providers.asDaggerProvider(readerStatusListenerProvider));
  }

  public static BbposReaderModule_ProvideReaderInfoFetcherFactory create(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider) {
    return new BbposReaderModule_ProvideReaderInfoFetcherFactory(readerInfoControllerProvider, readerStatusListenerProvider);
  }

  public static ReaderInfoFetcher provideReaderInfoFetcher(ReaderInfoController readerInfoController,
      ReactiveReaderStatusListener readerStatusListener) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a caller never receives a null fetcher.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.INSTANCE.provideReaderInfoFetcher(readerInfoController, readerStatusListener));
  }
}
