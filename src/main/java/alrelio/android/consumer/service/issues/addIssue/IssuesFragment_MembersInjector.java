package alrelio.android.consumer.service.issues.addIssue;

import dagger.MembersInjector;

public final class IssuesFragment_MembersInjector implements MembersInjector<IssuesFragment> {
    /**
     * Sets the field directly, so the presenter is available only after injection has run.
     */
    public static void injectPresenter(final IssuesFragment instance, final IssuesPresenter presenter) {
        instance.presenter = presenter;
    }
}
