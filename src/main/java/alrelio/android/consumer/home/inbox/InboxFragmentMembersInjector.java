/*
 * Supplies InboxFragment with its presenter for dependency injection. injectMembers fetches a
 * NotificationsPresenter from the provider and writes it into the fragment's package-private field
 * through injectPresenter. create is a static factory that wraps the provider.
 */
package alrelio.android.consumer.home.inbox;

import javax.inject.Provider;

public final class InboxFragmentMembersInjector implements dagger.MembersInjector<InboxFragment> {
    private final Provider<NotificationsPresenter> notificationsPresenterProvider;

    public InboxFragmentMembersInjector(Provider<NotificationsPresenter> notificationsPresenterProvider) {
        this.notificationsPresenterProvider = notificationsPresenterProvider;
    }

    public static dagger.MembersInjector<InboxFragment> create(Provider<NotificationsPresenter> notificationsPresenterProvider) {
        return new InboxFragmentMembersInjector(notificationsPresenterProvider);
    }

    @Override
    public void injectMembers(InboxFragment instance) {
        // Asks the provider for a presenter each time a fragment is injected.
        injectPresenter(instance, notificationsPresenterProvider.get());
    }

    public static void injectPresenter(InboxFragment inboxFragment, NotificationsPresenter notificationsPresenter) {
        inboxFragment.presenter = notificationsPresenter;
    }
}
