/*
 * Sets SpeakIssueActivity's presenter field: injectMembers takes a presenter from the provider and
 * hands it to injectPresenter, which writes the package-private field directly.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SpeakIssueActivityInjector
        implements MembersInjector<SpeakIssueActivity> {

    private final Provider<SpeakIssuePresenter> presenterProvider;

    public SpeakIssueActivityInjector(Provider<SpeakIssuePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SpeakIssueActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so a caller can set the presenter without a provider.
     */
    public static void injectPresenter(SpeakIssueActivity instance,
            SpeakIssuePresenter presenter) {
        instance.presenter = presenter;
    }
}
