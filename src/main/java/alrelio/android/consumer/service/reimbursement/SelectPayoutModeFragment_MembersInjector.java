/*
 * Supplies a SelectPayoutModeFragment with its presenter: injectMembers takes one
 * SelectPayoutModePresenter from the provider on each call and stores it in the fragment's
 * package-private payoutModePresenter field.
 */
package alrelio.android.consumer.service.reimbursement;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.injection.SelectPayoutModePresenter;

public final class SelectPayoutModeFragment_MembersInjector implements MembersInjector<SelectPayoutModeFragment> {
    private final Provider<SelectPayoutModePresenter> payoutModePresenterProvider;

    public SelectPayoutModeFragment_MembersInjector(Provider<SelectPayoutModePresenter> payoutModePresenterProvider) {
        this.payoutModePresenterProvider = payoutModePresenterProvider;
    }

    @Override
    public void injectMembers(SelectPayoutModeFragment instance) {
        injectPayoutModePresenter(instance, payoutModePresenterProvider.get());
    }

    /**
     * Static, so it works without an injector instance; it writes the field directly because the
     * fragment and this class share a package.
     */
    public static void injectPayoutModePresenter(SelectPayoutModeFragment selectPayoutModeFragment, SelectPayoutModePresenter selectPayoutModePresenter) {
        selectPayoutModeFragment.payoutModePresenter = selectPayoutModePresenter;
    }
}
