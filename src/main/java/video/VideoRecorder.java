/*
 * Starts the video verification screen for one product through a result launcher the caller
 * supplies, so the result goes back to the caller. The recorder keeps only the product and the
 * launcher, and does nothing with the result itself.
 */
package video;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.base.sdk.common.CommonActivityResult;

/**
 * Records a video of the device for a pending document: opens the video verification screen, which
 * records (or picks) the clip and uploads it, and hands back the uploaded file as the "video" extra
 * through the caller's launcher.
 */
public class VideoRecorder {

    private final ConsumerProduct product;
    private final CommonActivityResult<Intent, ActivityResult> launcher;

    public VideoRecorder(ConsumerProduct product, CommonActivityResult<Intent, ActivityResult> launcher) {
        this.product = product;
        this.launcher = launcher;
    }

    /**
     * Without instructions to list, the verification screen goes straight to the record/pick sheet.
     */
    public void start(BaseActivity activity) {
        // A new, empty PickupInstructions is built on each call.
        Intent intent = VideoVerificationActivity.createIntent(activity, new PickupInstructions(), true);
        // Added after createIntent, so it sits beside whatever extras that builder set.
        intent.putExtra("ConsumerProduct", product);
        // launch returns at once; the result arrives later through the launcher's callback, never
        // here.
        launcher.launch(intent);
    }
}
