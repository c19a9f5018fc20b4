/*
 * Dagger members injector for VideoVerificationActivity: it holds a provider of UploadPresenter,
 * and injectMembers asks that provider for an instance and writes it straight into the activity's
 * presenter field.
 */
package alrelio.android.consumer.common.videoUtility;

import dagger.MembersInjector;
import javax.inject.Provider;

import upload.UploadPresenter;

public final class VideoVerificationActivityInjector implements MembersInjector<VideoVerificationActivity> {
    private final Provider<UploadPresenter> uploadPresenterProvider;

    public VideoVerificationActivityInjector(Provider<UploadPresenter> uploadPresenterProvider) {
        this.uploadPresenterProvider = uploadPresenterProvider;
    }

    public static MembersInjector<VideoVerificationActivity> create(Provider<UploadPresenter> uploadPresenterProvider) {
        return new VideoVerificationActivityInjector(uploadPresenterProvider);
    }

    @Override
    public void injectMembers(VideoVerificationActivity instance) {
        // Each call asks the provider again, so whether activities share one presenter depends on
        // the provider's scope.
        injectPresenter(instance, uploadPresenterProvider.get());
    }

    public static void injectPresenter(VideoVerificationActivity videoVerificationActivity, UploadPresenter uploadPresenter) {
        videoVerificationActivity.presenter = uploadPresenter;
    }

}
