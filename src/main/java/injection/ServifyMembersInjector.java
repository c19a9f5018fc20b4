/*
 * Two static setters that pass one store into two different SDK Alrelio types.
 */
package injection;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Injects the SDK store into the SDK entry points (the mirror-test and the diagnosis Alrelio).
 */
public final class ServifyMembersInjector {

  private ServifyMembersInjector() {
  }

  /**
   * The two overloads differ only in the Alrelio type; Java picks one by the argument's static
   * type.
   */
  public static void injectAlrelioPref(alrelio.consumer.mirrortestsdk.alrelio.Alrelio instance, AlrelioPref alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }

  public static void injectAlrelioPref(alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio instance, AlrelioPref alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }
}
