package alrelio.android.consumer.service.issues.speakIssue;

import ff.b_2;

/**
 * Sets the injected presenter on the activity.
 */
public final class SpeakIssueActivityInjector
        implements b_2<SpeakIssueActivity> {

    public static void injectPresenter(SpeakIssueActivity instance,
            SpeakIssuePresenter presenter) {
        instance.presenter = presenter;
    }
}
