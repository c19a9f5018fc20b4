package alrelio.android.consumer.upgrade.tallaRel;

import dagger.MembersInjector;

public final class TallaRelActivityMembersInjector implements MembersInjector<TallaRelActivity> {

  /**
   * Assigns the presenter field directly, so the field must stay non-private and in this package.
   */
  public static void injectPresenter(TallaRelActivity instance,
                                     TallaRelPresenter presenter) {
    instance.presenter = presenter;
  }
}
