/*
 * Sets the presenter field of an IssuesFragment for Dagger: injectMembers takes one presenter from
 * the provider on each call and hands it to the static injectPresenter, which assigns it directly.
 */
package alrelio.android.consumer.service.issues.addIssue;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssuesFragment_MembersInjector implements MembersInjector<IssuesFragment> {
    private final Provider<IssuesPresenter> presenterProvider;

    public IssuesFragment_MembersInjector(Provider<IssuesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(IssuesFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(final IssuesFragment instance, final IssuesPresenter presenter) {
        instance.presenter = presenter;
    }
}
