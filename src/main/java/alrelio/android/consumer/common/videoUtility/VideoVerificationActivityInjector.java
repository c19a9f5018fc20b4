package alrelio.android.consumer.common.videoUtility;

import dagger.MembersInjector;

import upload.UploadPresenter;

public final class VideoVerificationActivityInjector implements MembersInjector<VideoVerificationActivity> {
    /**
     * Assigns the presenter field directly, so the field must stay visible to this package.
     */
    public static void injectPresenter(VideoVerificationActivity videoVerificationActivity, UploadPresenter uploadPresenter) {
        videoVerificationActivity.presenter = uploadPresenter;
    }

}
