package alrelio.android.consumer.service.ber;

import ber.BERPresenter;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so that field must not be private.
 */
public final class BERActivityMembersInjector implements MembersInjector<BERActivity> {
    public static void injectPresenter(BERActivity instance, BERPresenter presenter) {
        instance.presenter = presenter;
    }
}
