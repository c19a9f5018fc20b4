/*
 * Implements Dagger's MembersInjector for BERActivity: injectMembers takes a BERPresenter from the
 * provider and writes it into the activity's package-private presenter field through the static
 * injectPresenter.
 */
package alrelio.android.consumer.service.ber;

import app.ber.BERPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BERActivityMembersInjector implements MembersInjector<BERActivity> {
    private final Provider<BERPresenter> presenterProvider;

    public BERActivityMembersInjector(Provider<BERPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BERActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BERActivity instance, BERPresenter presenter) {
        instance.presenter = presenter;
    }
}
