/*
 * Supplies a PayoutInputDetailsFragment with its presenter: injectMembers takes one
 * PayoutInputPresenter from the provider on each call and writes it into the fragment's
 * package-private presenter field through injectPresenter.
 */
package alrelio.android.consumer.service.reimbursement;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.injection.PayoutInputPresenter;

public final class PayoutInputDetailsFragment_MembersInjector implements MembersInjector<PayoutInputDetailsFragment> {
    private final Provider<PayoutInputPresenter> presenterProvider;

    public PayoutInputDetailsFragment_MembersInjector(Provider<PayoutInputPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PayoutInputDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so it works without an injector instance; it sets the field directly because both
     * classes share a package.
     */
    public static void injectPresenter(PayoutInputDetailsFragment payoutInputDetailsFragment, PayoutInputPresenter payoutInputPresenter) {
        payoutInputDetailsFragment.presenter = payoutInputPresenter;
    }
}
