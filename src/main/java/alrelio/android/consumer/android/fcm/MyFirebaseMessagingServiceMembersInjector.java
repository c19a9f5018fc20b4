/*
 * A Dagger members injector that fills MyFirebaseMessagingService's alrelioPref field from a
 * Provider.
 */
package alrelio.android.consumer.android.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import preferences.ServifyPreferences;

/**
 * Sets the push service's preferences field directly.
 */
public final class MyFirebaseMessagingServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<ServifyPreferences> alrelioPrefProvider;

  public MyFirebaseMessagingServiceMembersInjector(Provider<ServifyPreferences> alrelioPrefProvider) {
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(Provider<ServifyPreferences> alrelioPrefProvider) {
    return new MyFirebaseMessagingServiceMembersInjector(alrelioPrefProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The provider is asked for a value on every call, so each instance gets whatever the provider
    // returns at that moment.
    injectAlrelioPref(instance, alrelioPrefProvider.get());
  }

  public static void injectAlrelioPref(MyFirebaseMessagingService instance, ServifyPreferences alrelioPref) {
    // The field is written directly, which works only because it is package-visible and this class
    // is in the same package.
    instance.alrelioPref = alrelioPref;
  }
}
