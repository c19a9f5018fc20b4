/*
 * Dagger members injector that sets the presenter field of ClaimRaiseFragment. injectMembers takes
 * a value from the provider on each call and passes it to the static injectPresenter, which can
 * also be called directly with a ready presenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import app.claim.ClaimPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClaimRaiseFragmentMembersInjector implements MembersInjector<ClaimRaiseFragment> {

  private final Provider<ClaimPresenter> presenterProvider;

  public ClaimRaiseFragmentMembersInjector(Provider<ClaimPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ClaimRaiseFragment instance) {
    // Any scoping or reuse of the presenter is decided by the provider, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ClaimRaiseFragment instance, ClaimPresenter presenter) {
    instance.presenter = presenter;
  }
}
