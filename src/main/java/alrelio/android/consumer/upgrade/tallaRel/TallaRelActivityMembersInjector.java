/*
 * Sets the activity's package-private presenter field from a provider. injectMembers fetches a
 * presenter from the provider on each call and hands it to the static injectPresenter, which does
 * the assignment and can also be called directly with an existing presenter.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TallaRelActivityMembersInjector implements MembersInjector<TallaRelActivity> {

  private final Provider<TallaRelPresenter> presenterProvider;

  public TallaRelActivityMembersInjector(Provider<TallaRelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TallaRelActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TallaRelActivity instance,
                                     TallaRelPresenter presenter) {
    instance.presenter = presenter;
  }
}
