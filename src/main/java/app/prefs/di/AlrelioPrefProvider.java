/*
 * Dagger Factory for AlrelioPref: create stores a Provider<Context>, get asks it for a Context,
 * and newInstance does the construction. Callers that already hold a Context can call newInstance
 * directly.
 */
package app.prefs.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Supplies a new AlrelioPref on every get(), built from the Context that the provider returns.
 */
public final class AlrelioPrefProvider implements Factory<AlrelioPref> {
  private final Provider<Context> contextProvider;

  public AlrelioPrefProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlrelioPref get() {
    // The Context is requested on each call, not stored, so each instance uses whatever the
    // provider supplies at that moment.
    return newInstance(contextProvider.get());
  }

  public static AlrelioPrefProvider create(Provider<Context> contextProvider) {
    return new AlrelioPrefProvider(contextProvider);
  }

  public static AlrelioPref newInstance(Context context) {
    return new AlrelioPref(context);
  }
}
