/*
 * Records a short video from the device camera into a local file, lets the user replay it, and
 * returns the file to the caller. The preview surface drives setup. surfaceCreated opens the
 * camera and starts a preview. surfaceChanged applies the 480p profile's size and frame rate, then
 * builds a MediaRecorder that writes to a newly created output file. surfaceDestroyed releases
 * both. The record button toggles between startRecording and stopRecording through the shared
 * isRecording flag. A stop, or the recorder reaching its duration or size limit, switches to
 * playback, where accept returns the file in the "video" extra and reject shows the preview again.
 */
package alrelio.android.consumer.common.videoUtility;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.FileUtils;
import app.di3.ActivityInjector;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback {

    /**
     * Rebuilt by prepareRecorder on each surface change while not recording, and released in
     * surfaceDestroyed.
     */
    private MediaRecorder mediaRecorder;
    private SurfaceHolder surfaceHolder;
    /**
     * Set between startRecording and stopRecording. surfaceChanged skips camera reconfiguration
     * while it is true, and onClick uses it to choose between start and stop.
     */
    boolean isRecording = false;
    @BindView(R.id.btnStartRecording)
    Button btnStartRecording;
    @BindView(R.id.CameraView)
    SurfaceView cameraView;
    @BindView(R.id.VideoView)
    VideoView videoView;
    @BindView(R.id.rlActionButtons)
    RelativeLayout rlActionButtons;

    /**
     * Created in prepareRecorder before recording can start. It is set to null when a stop fails,
     * which makes showPlayback fall back to the preview.
     */
    private File videoFile;
    private Camera camera;

    /**
     * Supplies the preview size, the frame rate, the recorder settings and, through its file
     * format, the output extension.
     */
    private CamcorderProfile camcorderProfile;

    /**
     * When false, the surface callbacks neither open nor configure the camera, and prepareRecorder
     * does not attach it to the recorder.
     */
    boolean cameraEnabled = true;
    /**
     * Lets surfaceChanged know whether a preview is running that must be stopped before its
     * parameters change.
     */
    boolean previewStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //            Set Portrait Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read before the surface callback is registered in initView, so it is ready by the time
        // surfaceChanged uses it.
        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        setContentView(R.layout.activity_record_video);

//        Hide theme's toolbar
        baseToolbar.setVisibility(View.GONE);
        cameraView.setClickable(false);
        videoView.setClickable(false);

        initView();
    }

    private void initView() {
        surfaceHolder = cameraView.getHolder();
//        On Surface Create ma Camera Open hunxa ani From that onSurfaceChanged ma execution garncha
        resetToPreview();

        // The callback is added after the initial reset. surfaceCreated and surfaceChanged then
        // run once the SurfaceView's surface exists; they open the camera and prepare the
        // recorder.
        surfaceHolder.addCallback(this);
        setupVideoView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupVideoView() {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setClickable(false);
        // Any touch on the video shows the playback controls, and returning true consumes the
        // touch.
        videoView.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);

    }


    @OnClick(R.id.ibClose)
    public void onClose() {
        finish();
    }

    @OnClick(R.id.ibReject)
    public void onReject() {
        resetToPreview();
    }

    @OnClick(R.id.ibAccept)
    public void onAccept() {
        Intent intent = new Intent();
        // Passes the File itself as a serializable extra, which VideoVerificationActivity reads
        // back under the same "video" key.
        intent.putExtra("video", videoFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @OnClick(R.id.btnStartRecording)
    public void onClick(View v) {
        // One button serves both actions, and its label is switched between record and
        // tap-to-stop.
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    /**
     * Only views and the flag change here; the camera and recorder are left as they are.
     */
    private void resetToPreview() {
        rlActionButtons.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        btnStartRecording.setVisibility(View.VISIBLE);
        btnStartRecording.setText(R.string.record_video);
        isRecording = false;
    }

    private void showPlayback() {
        // videoFile is null after a failed stop, and in that case the preview is shown instead of
        // an empty player.
        if (videoFile != null) {
            rlActionButtons.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.fromFile(videoFile));

            videoView.start();

            cameraView.setVisibility(View.GONE);
            btnStartRecording.setVisibility(View.GONE);
        } else {
            resetToPreview();
        }
    }

    //   This is the part of the process of surface creation. In the callback
//     `surfaceChanged` the underlying `Surface` instance isn't null, so we
// can finally initialize `MediaRecorder`.
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
        Logger.i("surfaceChanged");

        // Runs only when idle with the camera enabled, so a surface change during recording leaves
        // the camera and recorder untouched.
        if (!isRecording && cameraEnabled) {

            // Preview size must be changed with the preview stopped, so a preview started in
            // surfaceCreated is stopped first.
            if (previewStarted) {
                camera.stopPreview();
            }

            try {
                Camera.Parameters parameters = camera.getParameters();
                // Preview dimensions and frame rate come from the recording profile, so the
                // preview matches what is recorded.
                parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
                parameters.setPreviewFrameRate(camcorderProfile.videoFrameRate);
                // Continuous video focus is set only when the device lists it; otherwise the
                // camera keeps its default mode.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                camera.setParameters(parameters);

                camera.setPreviewDisplay(surfaceHolder);
                // Rotates the preview 90 degrees for the fixed portrait layout; prepareRecorder
                // writes the same 90-degree hint into the file.
                camera.setDisplayOrientation(90);
                camera.startPreview();

                previewStarted = true;

            } catch (IOException e) {
                // A failure here is only logged, and the recorder is still prepared below.
                Logger.d(e.getMessage());
            }
            prepareRecorder();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.i("surfaceCreated");

        if (cameraEnabled) {
            // Camera.open with no argument opens the first back-facing camera. The preview starts
            // here and is adjusted in surfaceChanged.
            camera = Camera.open();

            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewStarted = true;
            } catch (IOException e) {
                Logger.i(e.getMessage());
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.i("surfaceDestroyed");
        // Both the recorder and the camera are released, so later surface callbacks must rebuild
        // them before another recording.
        isRecording = false;
        mediaRecorder.release();
        previewStarted = false;
        camera.release();
    }

    private void startRecording() {
        // Requires a recorder already prepared by prepareRecorder.
        isRecording = true;
        mediaRecorder.start();
        btnStartRecording.setText(R.string.tap_to_stop);
        Logger.i("Recording Started");
    }

    private void stopRecording() {
        // The flag is cleared before stop, so the next click starts again even if stop throws.
        isRecording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // No valid data was captured, so the empty file is dropped and the screen falls back
            // to preview.
            Logger.i("Recording stop failed" + e.getLocalizedMessage());
            if (videoFile != null) {
                videoFile.delete();
            }
            videoFile = null;
        }
        showPlayback();
        Logger.i("Recording Stopped");
    }

    private void prepareRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setOrientationHint(90);//This is for this MediaRecorder Class to write proper Rotation in video, In case of backward camera
        //        Just to record live video inside surface of ours
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        if (cameraEnabled) {
            // The camera must be unlocked before setCamera so the recorder process can use it.
            camera.unlock();
            mediaRecorder.setCamera(camera);
        }

        // Sources must be set before setProfile, because setProfile fixes the output format and
        // encoders.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mediaRecorder.setProfile(camcorderProfile);

        // A profile whose fileFormat is THREE_GPP gives ".3gp"; any other format gives ".mp4".
        String fileExt = camcorderProfile.fileFormat ==
                MediaRecorder.OutputFormat.THREE_GPP ? ".3gp" : ".mp4";
        try {
            // 40 * 1024 * 1024 = 41,943,040 bytes. VideoVerificationActivity applies the same
            // ceiling to picked videos.
            mediaRecorder.setMaxFileSize(40 * 1024 * 1024);
            videoFile = createOutputFile(fileExt);// createNewFile
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            // 60 * 1000 ms is one minute. Reaching this or the size cap calls onRecorderInfo.
            mediaRecorder.setMaxDuration(60 * 1000);
            // Registered before prepare, so the duration and size notices reach this activity.
            mediaRecorder.setOnInfoListener((recorder, what, extra) -> onRecorderInfo(recorder, what, extra));
            mediaRecorder.prepare();
        } catch (IOException | IllegalStateException e) {
            // A failure to create the file or to prepare the recorder closes the screen.
            Logger.i("Couldn't create file" + e.getLocalizedMessage());
            finish();
        }
    }

    private void onRecorderInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Either limit stops the recording and shows playback; the same max-size message is shown
        // for both.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ||
                what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            stopRecording();
            alrelioToast(getString(R.string.max_allowed_file_size_reached), Toast.LENGTH_LONG, false);
        }
    }

    private File createOutputFile(String fileExt) throws IOException {
        // The name is 14 digits of the current time to the second, then a digit 0 or 1 from
        // Math.round(Math.random()), then the extension.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String fName = sdf.format(new Date());
        fName = fName + Math.round(Math.random()) + fileExt;
        String path = FileUtils.getFilePath(activityContext, fName, "Alrelio");
        videoFile = new File(path);
        Logger.log("File path : " + videoFile.getAbsolutePath());
        Logger.log("File exists : " + videoFile.exists());
        // createNewFile returns false without error if the name already exists, so the existing
        // file is reused.
        videoFile.createNewFile();
        return videoFile;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectRecordVideoActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }
}
