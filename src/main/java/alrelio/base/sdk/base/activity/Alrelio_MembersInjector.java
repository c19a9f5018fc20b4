/*
 * Injects Alrelio by calling its setAlrelioPref method rather than writing a field, so whatever
 * that setter does runs at injection time. create stores the provider, and injectMembers takes a
 * fresh value from it on each call.
 */
package alrelio.base.sdk.base.activity;

import javax.inject.Provider;

import alrelio.base.sdk.data.AlrelioPref;
import dagger.MembersInjector;

/**
 * Sets the SDK preferences on the Alrelio instance through its setter.
 */
public final class Alrelio_MembersInjector implements MembersInjector<Alrelio> {
  private final Provider<AlrelioPref> alrelioPrefProvider;

  public Alrelio_MembersInjector(Provider<AlrelioPref> alrelioPrefProvider) {
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  public static MembersInjector<Alrelio> create(Provider<AlrelioPref> alrelioPrefProvider) {
    return new Alrelio_MembersInjector(alrelioPrefProvider);
  }

  @Override
  public void injectMembers(Alrelio instance) {
    injectSetAlrelioPref(instance, alrelioPrefProvider.get());
  }

  public static void injectSetAlrelioPref(Alrelio instance, AlrelioPref alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }
}
