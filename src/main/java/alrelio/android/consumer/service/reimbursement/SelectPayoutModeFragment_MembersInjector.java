package alrelio.android.consumer.service.reimbursement;

import dagger.MembersInjector;

import app.injection.SelectPayoutModePresenter;

/**
 * Sets payoutModePresenter directly, so the field has to stay visible to this package.
 */
public final class SelectPayoutModeFragment_MembersInjector implements MembersInjector<SelectPayoutModeFragment> {
    public static void injectPayoutModePresenter(SelectPayoutModeFragment selectPayoutModeFragment, SelectPayoutModePresenter selectPayoutModePresenter) {
        selectPayoutModeFragment.payoutModePresenter = selectPayoutModePresenter;
    }
}
