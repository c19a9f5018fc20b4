/*
 * Lets the user record, replay and submit a voice note for a service request, or only hear one
 * when the screen is read-only. onCreate reads the intent extras, then initView opens in playback
 * mode for an attachment that already has a file, or in record mode with a fresh attachment built
 * by the presenter. The record, stop and play icons switch between three button states, while
 * CountDownTimers update the seconds shown and end a recording at the maximum length. Submitting
 * uploads the local file and closes with result 51 and the attachment; going back returns the
 * attachment the screen was opened with.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import app.contract.TallaRelCallbacks;
import app.di3.ActivityInjector;
import app.request.DocumentUploader;
import app.res.AppState2;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import logging.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.config.BottomSheetUtils;
import app.config.DateFormats;
import app.config.PermissionHelper;
import app.config.RequestSubscriber;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public class SpeakIssueActivity extends BaseActivity implements TallaRelCallbacks {

    // Longest allowed recording, in milliseconds.
    private static final long maxDurationMs =
            FeatureFlags.longVoiceRecording ? 60000 : 30000;
    /**
     * Static, so the recorder, player, last measured length and file path and name are shared by
     * every instance of this activity and outlive it until reassigned.
     */
    private static MediaRecorder mediaRecorder;
    private static MediaPlayer mediaPlayer;
    /**
     * Set by measureDuration; the playback countdown runs for exactly this long.
     */
    private static long recordedDurationMs;
    /**
     * Where recording writes and playback reads; it holds an http URL when an uploaded attachment
     * is loaded.
     */
    private static String voiceFilePath;
    private static String voiceFileName;

    /**
     * Loaded in onCreate before initView, so setupViews can start it on the bottom-sheet
     * container.
     */
    private Animation slideAnimation;

    /**
     * isBottomSheet picks the theme, layout margins, header and exit transition; isPushed picks
     * the toolbar icon and the exit slide.
     */
    private boolean isBottomSheet, isPushed;
    private int requestId;
    private int brandId;
    /**
     * currentVoice is what exitActivity hands back; originalVoice is the attachment from the
     * intent, restored on back so unsubmitted changes are dropped.
     */
    private AttachFile currentVoice, originalVoice;
    private boolean isReadOnly;
    private CountDownTimer recordTimer, playbackTimer;
    /**
     * isPlaying is true from startPlayback until stopPlayback; hasRecording is true once there is
     * a file to play and gates the play icon and the done buttons.
     */
    private boolean isPlaying;
    private boolean hasRecording;

    @BindView(R.id.ivRecordVoice)
    ImageView ivRecordVoice;
    @BindView(R.id.ivPlayVoice)
    ImageView ivPlayVoice;
    @BindView(R.id.ivStopVoice)
    ImageView ivStopVoice;
    @BindView(R.id.tvStartInstruction)
    TextView tvStartInstruction;
    @BindView(R.id.tvMicrophoneRecordTime)
    TextView tvMicrophoneRecordTime;
    @BindView(R.id.loader)
    CircularProgressIndicator loader;
    @BindView(R.id.ivLoaderStill)
    ImageView ivLoaderStill;
    @BindView(R.id.llDoneButtons)
    LinearLayout llDoneButtons;

    @BindView(R.id.rlRecordVoiceIndicator)
    RelativeLayout rlRecordVoiceIndicator;
    @BindView(R.id.rlRecordVoiceDone)
    RelativeLayout rlRecordVoiceDone;
    @BindView(R.id.rlMediaButtons)
    RelativeLayout rlMediaButtons;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.activity_speak_issue)
    RelativeLayout rlActivity;

    @BindView(R.id.vToolbarDivider)
    View vToolbarDivider;

    @BindView(R.id.header)
    TextView header;

    /**
     * Set by SpeakIssueActivityInjector; createVoiceFile calls it, so it must be set before
     * initView runs.
     */
    SpeakIssuePresenter presenter;

    /**
     * Counts down from maxDurationMs in one-second ticks and shows whole seconds left, so 12,400
     * ms left shows 12; reaching zero ends the recording exactly as the stop icon does.
     */
    private void startRecordTimer() {
        recordTimer = new CountDownTimer(maxDurationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTimerText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finishRecording();
            }
        };
        recordTimer.start();
    }

    /**
     * Shows seconds played rather than left: with 12,400 ms recorded, round(12.4) is 12, so at
     * 7,300 ms left it shows 12 - 7 = 5. On finish it stops playback, returning the screen to the
     * play state when the clip ends.
     */
    private void startPlaybackTimer() {
        playbackTimer = new CountDownTimer(recordedDurationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds played so far.
                setTimerText(String.valueOf(
                        Math.round(recordedDurationMs / 1000.0) - (millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                stopPlayback();
            }
        };
        playbackTimer.start();
    }

    /**
     * The null check covers a stop, back press or destroy before any timer was created.
     */
    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    private void cancelPlaybackTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
    }

    /**
     * stop() throws if the recorder never started. The exception is logged, and the recorder is
     * released and cleared all the same.
     */
    private void stopRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception exception) {
                Logger.log("Exception : ");
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The timer is cancelled before the player is released so a late tick cannot overwrite the
     * total length that measureDuration shows at the end. Any exception is only logged, and the
     * steps after it are skipped.
     */
    private void stopPlayback() {
        try {
            showLoader(true);
            resetMediaState();
            cancelPlaybackTimer();

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            isPlaying = false;
            showPlaybackState();
            measureDuration();

        } catch (Exception exception) {
            Logger.log(exception.getLocalizedMessage());
        }
    }

    /**
     * Reached from the stop icon or from the record timer's onFinish. Stopping the recorder
     * finalizes the file before measureDuration reads it back to show its length, and hasRecording
     * makes the play icon and done buttons appear.
     */
    private void finishRecording() {
        try {
            showLoader(true);
            resetMediaState();
            cancelRecordTimer();
            stopRecorder();
            hasRecording = true;
            showPlaybackState();
            updateDoneButtons();
            measureDuration();

        } catch (Exception exception) {
            Logger.log(exception.getLocalizedMessage());
        }
    }

    /**
     * true shows the still image and false the spinning indicator; each call leaves exactly one of
     * the two visible.
     */
    private void showLoader(boolean isStopped) {
        if (isStopped) {
            ivLoaderStill.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        } else {
            ivLoaderStill.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops both attachments, so a back press after clearing returns null; createVoiceFile then
     * builds a new attachment for the next recording.
     */
    private void resetState() {
        hasRecording = false;
        currentVoice = null;
        originalVoice = null;
        voiceFileName = "";
        voiceFilePath = "";
        resetTimerText();
        createVoiceFile();
    }

    /**
     * Keys must match those read in readIntentExtras, including the spelling "isBottomsheet". A
     * null attachment opens the screen in record mode unless it is read-only.
     */
    public static Intent createIntent(Context context, int requestID, AttachFile attachFile,
            boolean isReadOnly, boolean isBottomSheet, boolean isPushed, int brandID) {
        Intent intent = new Intent(context, SpeakIssueActivity.class);
        intent.putExtra("ConsumerServiceRequestID", requestID);
        intent.putExtra("IssueVoice", attachFile);
        intent.putExtra("IsReadOnly", isReadOnly);
        intent.putExtra("isBottomsheet", isBottomSheet);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("BrandID", brandID);
        return intent;
    }

    /**
     * Missing extras default to request id -1, brand id 0, editable, pushed and not a bottom
     * sheet. currentVoice starts as the same object as originalVoice.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        requestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        originalVoice = intent.getParcelableExtra("IssueVoice");
        isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed", true);
        isBottomSheet = intent.getBooleanExtra("isBottomsheet", false);
        currentVoice = originalVoice;
        brandId = intent.getIntExtra("BrandID", 0);
    }

    /**
     * Bottom-sheet mode only: stacks the indicator, media buttons and done row below the header
     * with the _32dp side and _16dp vertical margins, then slides the container up.
     */
    private void setupViews() {
        vToolbarDivider.setVisibility(View.GONE);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // Setting a click listener makes the container clickable, so taps inside the sheet stop
        // there and do not reach rlActivity, whose taps act as back.
        rlContainer.setOnClickListener(SpeakIssueActivity::onContainerClick);
        rlActivity.setOnClickListener(this::onActivityClick);
        rlContainer.setAnimation(slideAnimation);
        rlContainer.startAnimation(slideAnimation);

        int margin16 = getResources().getDimensionPixelOffset(R.dimen._16dp);
        int margin32 = getResources().getDimensionPixelOffset(R.dimen._32dp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin32, margin16, margin32, margin16);
        params.addRule(RelativeLayout.BELOW, R.id.header);
        rlRecordVoiceIndicator.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin32, margin16, margin32, margin16);
        params.addRule(RelativeLayout.BELOW, R.id.rlRecordVoiceIndicator);
        rlMediaButtons.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin32, margin16, margin32, margin16);
        params.addRule(RelativeLayout.BELOW, R.id.rlMediaButtons);
        rlRecordVoiceDone.setLayoutParams(params);
        ivRecordVoice.setSelected(true);
    }

    /**
     * Precondition: hasValidVoiceFile() is true. An http file path wins over the local path, so an
     * uploaded attachment is played from its URL.
     */
    private void loadVoiceFile() {
        hasRecording = true;
        voiceFileName = currentVoice.getFileName();
        if (BottomSheetUtils.isHttpUrl(currentVoice.getFilePath())) {
            voiceFilePath = currentVoice.getFilePath();
        } else if (!TextUtils.isEmpty(currentVoice.getLocalFilePath())) {
            voiceFilePath = currentVoice.getLocalFilePath();
        }
    }

    // Reads the length of the current voice file and shows it in seconds.
    private void measureDuration() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voiceFilePath);
            mediaPlayer.prepare();
            recordedDurationMs = mediaPlayer.getDuration();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException e) {
            Logger.log("Exception in measuring recorded time : " + e.getMessage());
        }
        // Runs even when measuring failed, showing the previous static value instead; 12,400 ms
        // shows 12.
        setTimerText(String.valueOf(recordedDurationMs / 1000));
    }

    /**
     * In bottom-sheet mode the base toolbar is hidden and the header is used; otherwise the title
     * is the hear or record text by read-only, with a back arrow when pushed and a cross when not.
     */
    private void setupToolbar() {
        if (!isBottomSheet) {
            showMessage(getString(isReadOnly ? R.string.hear_voice : R.string.record_voice),
                    R.color.toolbar_text,
                    R.color.toolbar,
                    isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        } else {
            baseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * True when the attachment has an http file path or a non-empty local path; a null attachment
     * has no file.
     */
    private boolean hasValidVoiceFile() {
        if (currentVoice != null) {
            if (BottomSheetUtils.isHttpUrl(currentVoice.getFilePath())) {
                return true;
            } else {
                return !TextUtils.isEmpty(currentVoice.getLocalFilePath());
            }
        } else {
            return false;
        }
    }

    /**
     * measureDuration runs first so recordedDurationMs is set before the playback timer is sized
     * from it; the stop icon is shown for the whole playback.
     */
    private void startPlayback() {
        measureDuration();
        showRecordingState();
        showLoader(false);
        if (voiceFilePath != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(voiceFilePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException exception) {
                Logger.log(exception.getLocalizedMessage());
                cancelPlaybackTimer();
                resetMediaState();
                stopPlayback();
            }
            updateDuration(recordedDurationMs);

            startPlaybackTimer();
            isPlaying = true;
        }
    }

    /**
     * The recording goes to voiceFilePath as MPEG-4/AAC even though the name ends in ".ogg". A
     * start failure is logged and the recorder is released without starting the countdown.
     */
    private void startRecording() {
        // The display starts at the full allowance and the stop icon replaces the record icon
        // before the recorder is set up.
        resetTimerText();
        showRecordingState();
        showLoader(false);
        if (voiceFileName != null && voiceFilePath != null) {
            try {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setOutputFile(voiceFilePath);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException exception) {
                resetMediaState();
                cancelRecordTimer();
                Logger.log(exception.getLocalizedMessage());
                mediaRecorder.release();
                mediaRecorder = null;
                showLoader(true);
                showRecordState();
                return;
            }
            updateDuration(maxDurationMs);

            // The countdown starts only after start() succeeded, so a failed start never reaches
            // finishRecording through the timer.
            startRecordTimer();
        }
    }

    /**
     * Names the file VoiceRecording_ plus the day as dd_MMM_yyyy with English month abbreviations,
     * so recordings made on the same day share one file name. The presenter wraps the path in a
     * new attachment that becomes currentVoice.
     */
    private void createVoiceFile() {
        hasRecording = false;
        SimpleDateFormat formatter = new SimpleDateFormat("dd_MMM_yyyy", Locale.ENGLISH);
        Date now = new Date();
        String date = formatter.format(now);
        voiceFileName = "VoiceRecording_" +  date;
        voiceFilePath = AppState2.buildFilePath(voiceFileName + ".ogg", "Alrelio");

        currentVoice = presenter.createVoiceAttachment(voiceFileName,
                voiceFilePath,
                requestId,
                brandId);

        resetTimerText();
    }

    /**
     * Empty text is ignored and the previous value stays; otherwise the seconds string is shown
     * through DateFormats.formatTimer.
     */
    private void setTimerText(String timerTextView) {
        if (!TextUtils.isEmpty(timerTextView)) {
            tvMicrophoneRecordTime.setText(DateFormats.formatTimer(timerTextView));
        }
    }

    @SuppressLint("AnimatorKeep")
    private void updateDoneButtons() {
        if (hasRecording && !isReadOnly) {
            llDoneButtons.setVisibility(View.VISIBLE);
        } else {
            llDoneButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three state methods shows exactly one of the record, play and stop icons with
     * its matching instruction text.
     */
    private void showPlaybackState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.VISIBLE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_play);
    }

    private void showRecordState() {
        ivRecordVoice.setVisibility(View.VISIBLE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_start_recording);
    }

    /**
     * Used both while recording and while playing; stopVoice tells the two apart by hasRecording.
     */
    private void showRecordingState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.VISIBLE);
        tvStartInstruction.setText(R.string.tap_to_stop);
    }

    @OnClick(R.id.btnClearRecordedVoice)
    public void clearRecordedVoice() {
        Logger.log("Clear voice");
        if (isPlaying) {
            stopPlayback();
        }
        resetState();
        showRecordState();
        updateDoneButtons();
    }

    /**
     * Returns result code 51 with the current attachment under "IssueVoice", which may be null.
     * overridePendingTransition follows finish() so it applies to this exit: fade for a bottom
     * sheet, slide right when pushed, slide down otherwise.
     */
    public void exitActivity() {
        Intent intent = new Intent();
        intent.putExtra("IssueVoice", currentVoice);
        setResult(51, intent);
        finish();
        if (isBottomSheet) {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            if (isPushed) {
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
            } else {
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
            }
        }
    }

    /**
     * The header shows only in bottom-sheet mode. An attachment with a file opens in playback
     * mode; without one an editable screen gets a new file in record mode, and a read-only screen
     * runs neither branch.
     */
    public void initView() {
        if (isBottomSheet) {
            setupViews();
        } else {
            header.setVisibility(View.GONE);
        }
        setupToolbar();
        if (hasValidVoiceFile()) {
            loadVoiceFile();
            measureDuration();
            showPlaybackState();
        } else if (!isReadOnly) {
            createVoiceFile();
            showRecordState();
        }
        updateDoneButtons();
    }

    @Override
    public void onBackPressed() {
        if (isPlaying) {
            stopPlayback();
        } else {
            stopRecorder();
        }
        currentVoice = originalVoice;
        exitActivity();
    }

    @Override
    protected void onDestroy() {
        cancelRecordTimer();
        cancelPlaybackTimer();
        stopRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        if (!isBottomSheet) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_issue);

        slideAnimation = AnimationUtils.loadAnimation(this.activityContext, R.anim.slide_up_bottom);

        initView();
    }

    @OnClick(R.id.ivPlayVoice)
    public void playVoice() {
        if (hasRecording && !isPlaying) {
            requestPlayPermission();
        }
    }

    @OnClick(R.id.ivStopVoice)
    public void stopVoice() {
        if (!hasRecording) {
            this.finishRecording();
            updateDoneButtons();
        } else if (isPlaying) {
            stopPlayback();
        }
    }

    /**
     * Closes the screen when the "uploadDocsGeneric" upload succeeds, or at once when the
     * attachment has no local file. On success the
     * attachment's path and name are replaced by the server URL and document id.
     */
    @OnClick(R.id.btnSubmitRecordedVoice)
    public void submitVoice() {
        Logger.log("Submit voice");
        if (isPlaying) {
            stopPlayback();
        }
        if (hasValidVoiceFile()) {
            // Here the attachment must have an http path, so it is returned as is without
            // uploading.
            if (TextUtils.isEmpty(currentVoice.getLocalFilePath())) {
                exitActivity();
                return;
            }

            showProgress();
            DocumentUploader documentUploader =
                    new DocumentUploader((BaseActivity) activityContext,
                            new RequestSubscriber.DefaultApiListener() {
                                @Override
                                public void onSuccess(String apiName,
                                        AlrelioResponse response,
                                        HashMap<String, Object> requestMap) {
                                    // Only the "uploadDocsGeneric" result is handled; the server
                                    // URL and document id replace the attachment's path and file
                                    // name, and the request id is set again before closing.
                                    switch (apiName) {
                                        case "uploadDocsGeneric":
                                            DocumentUpload documentUpload
                                                    = (DocumentUpload) response.getData();
                                            currentVoice.setFilePath(documentUpload.getUploadURL());
                                            currentVoice.setFileName(documentUpload.getDocuuid());
                                            currentVoice.setConsumerServiceRequestId(requestId);
                                            hideProgress();
                                            exitActivity();
                                            break;
                                    }
                                }
                            });
            documentUploader.uploadFile(currentVoice.getLocalFilePath(),
                    "ConsumerID", AppState2.getConsumerId(), "ConsumerServiceRequestDocument", "Issue");
            Logger.log("Media type: " + currentVoice.getType());
        } else {
            Logger.log("isFileValid upload: false");
        }
    }

    private void updateDuration(long recordedDurationMs) {
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectSpeakIssueActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @OnClick(R.id.ivRecordVoice)
    public void recordVoice() {
        requestRecordPermission();
    }

    /**
     * PermissionHelper receives startRecording as its callback for the voice permission list.
     */
    private void requestRecordPermission() {
        PermissionHelper.requestPermissions(this, AppConstants.voicePermissions, () -> {
            this.startRecording();
        });
    }

    private void resetMediaState() {
    }

    /**
     * Shows the full allowance: 30000 ms shows 30, or 60 with long recording enabled.
     */
    private void resetTimerText() {
        setTimerText(String.valueOf(maxDurationMs / 1000L));
    }

    private static void onContainerClick(View v) {
    }

    /**
     * A tap on the root layout outside the sheet behaves like back.
     */
    private void onActivityClick(View v) {
        onBackPressed();
    }

    private void requestPlayPermission() {
        PermissionHelper.requestPermissions(this, AppConstants.voicePermissions, () -> {
            this.startPlayback();
        });
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        // The processing dialog covers the upload started by submitVoice; hideProgress dismisses
        // it on success.
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean b) {
        alrelioToast(message, Toast.LENGTH_SHORT, b);
    }
}
