/*
 * Plays one video, given as a local path or a URL in the "video" extra, on a screen without the
 * toolbar. createIntent builds the launching intent. onCreate reads the extra and finishes with a
 * toast when it is null or empty. setupPlayer turns the string into a Uri, attaches
 * touch-triggered controls and starts playback once the player is prepared.
 */
package alrelio.android.consumer.common.videoUtility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import java.io.File;

import app.config.BottomSheetUtils;
import app.di3.ActivityInjector;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;

public class ShowVideoActivity extends BaseActivity implements BaseView {

    private String videoPath;

    @BindView(R.id.myVideo)
    VideoView myVideo;

    /**
     * The string may be a local file path or a URL recognised by BottomSheetUtils.isHttpUrl.
     */
    public static Intent createIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        intent.putExtra("video", videoPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        baseToolbar.setVisibility(View.GONE);
        loadVideoFromIntent();
    }

    private void loadVideoFromIntent() {
        videoPath = getIntent().getStringExtra("video");
        // TextUtils.isEmpty is true for both null and "", so a missing extra also ends the screen.
        if (!TextUtils.isEmpty(videoPath)) {
            initView();
        } else {
            showToastMessage(getString(R.string.unable_to_get_image), true);
            finish();
        }
    }

    /**
     * Also bound to the cancel image, so that tap and the system back key share the fade-out exit.
     */
    @Override
    @OnClick(R.id.img_cancel)
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the fade-out replaces the default exit animation.
        overridePendingTransition(R.anim.stay, R.anim.fadeout);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectShowVideoActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean needError) {
        alrelioToast(message, Toast.LENGTH_SHORT, needError);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        setupPlayer();
    }

    private void setupPlayer() {
        Uri videoUri;
        // Strings recognised as URLs are parsed directly; anything else is treated as a file path.
        if (BottomSheetUtils.isHttpUrl(videoPath)) {
            videoUri = Uri.parse(videoPath);
        } else {
            File file = new File(videoPath);
            if (file.exists()) {
                videoUri = Uri.fromFile(file);
            } else {
                // A missing local file returns before any player setup, leaving the view empty
                // with no message.
                return;
            }
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(myVideo);
        myVideo.setMediaController(mediaController);
        myVideo.setClickable(false);
        // A touch shows the controls and is consumed.
        myVideo.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });
        myVideo.setVideoURI(videoUri);
        // Playback starts only once the player reports it is prepared, which also covers remote
        // URIs that load slowly.
        myVideo.setOnPreparedListener(mp -> {
            myVideo.start();
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
