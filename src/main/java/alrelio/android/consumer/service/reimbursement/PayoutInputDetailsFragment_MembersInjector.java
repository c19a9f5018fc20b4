package alrelio.android.consumer.service.reimbursement;

import dagger.MembersInjector;

import app.injection.PayoutInputPresenter;

/**
 * Sets the presenter field directly, so the field has to stay package-visible.
 */
public final class PayoutInputDetailsFragment_MembersInjector implements MembersInjector<PayoutInputDetailsFragment> {
    public static void injectPresenter(PayoutInputDetailsFragment payoutInputDetailsFragment, PayoutInputPresenter payoutInputPresenter) {
        payoutInputDetailsFragment.presenter = payoutInputPresenter;
    }
}
