package app.prefs.di;

import android.content.Context;

import gf.e_2;

import fg.a_2;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Supplies a new AlrelioPref on every get(), built from the Context that the provider returns.
 */
public final class AlrelioPrefProvider implements e_2<AlrelioPref> {
  private final a_2<Context> contextProvider;

  public AlrelioPrefProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlrelioPref get() {
    return newInstance(contextProvider.get());
  }

  public static AlrelioPrefProvider create(a_2<Context> contextProvider) {
    return new AlrelioPrefProvider(contextProvider);
  }

  /**
   * Static factory that the injection code can call without holding a provider.
   */
  public static AlrelioPref newInstance(Context context) {
    return new AlrelioPref(context);
  }
}
