package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import app.claim.ClaimPresenter;

import ff.b_2;

/**
 * Sets the presenter on a ClaimRaiseFragment; the caller must supply the presenter.
 */
public final class ClaimRaiseFragmentMembersInjector implements b_2<ClaimRaiseFragment> {

  public static void injectPresenter(ClaimRaiseFragment instance, ClaimPresenter presenter) {
    instance.presenter = presenter;
  }
}
