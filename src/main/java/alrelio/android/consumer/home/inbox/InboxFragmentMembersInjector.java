package alrelio.android.consumer.home.inbox;

/**
 * Sets the presenter field directly, so that field must not be private.
 */
public final class InboxFragmentMembersInjector implements ff.b_2<InboxFragment> {
    public static void injectPresenter(InboxFragment inboxFragment, NotificationsPresenter notificationsPresenter) {
        inboxFragment.presenter = notificationsPresenter;
    }
}
