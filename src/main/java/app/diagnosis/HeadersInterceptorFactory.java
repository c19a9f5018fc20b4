/*
 * Builds a HeadersInterceptor straight from a Context provider and a prefs provider, with no
 * module involved and no null check, since a constructor cannot return null.
 */
package app.diagnosis;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.base.sdk.data.AlrelioPref;

public final class HeadersInterceptorFactory
    implements Factory<HeadersInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPref> prefsProvider;

  public HeadersInterceptorFactory(Provider<Context> contextProvider,
      Provider<AlrelioPref> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  public static HeadersInterceptorFactory create(Provider<Context> contextProvider,
      Provider<AlrelioPref> prefsProvider) {
    return new HeadersInterceptorFactory(contextProvider, prefsProvider);
  }

  public static HeadersInterceptor provideHeadersInterceptor(Context context, AlrelioPref prefs) {
    return new HeadersInterceptor(context, prefs);
  }

  @Override
  public HeadersInterceptor get() {
    // Resolves both providers on each call, so every get yields a new interceptor holding whatever
    // context and prefs they return.
    return provideHeadersInterceptor(contextProvider.get(), prefsProvider.get());
  }
}
