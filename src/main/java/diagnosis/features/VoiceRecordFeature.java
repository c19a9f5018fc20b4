/*
 * Records a short microphone clip and plays it back as a diagnosis step. runTest checks the
 * microphone permission, then starts a MediaRecorder writing to a file under the cache directory
 * and schedules finishRecording 5 seconds later on a Handler. startVibration later plays the file
 * at outputPath and schedules abortPlayback after the clip's duration. abortPlayback stops
 * playback, deletes the file and shows retry sheet 18. The single pendingTask slot holds whichever
 * timeout is current, and the stop methods remove it so that a stale callback doesn't run after
 * the recorder or player is released.
 */
package diagnosis.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import logging.Logger;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.diagnosis.tests.StringIds;
import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.VibrationFeaturePresenter;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.PermissionUtils;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class VoiceRecordFeature extends VibrationFeaturePresenter {
    /**
     * Created on the constructing thread's looper; both the recording limit and the
     * end-of-playback callback run on it.
     */
    private final Handler handler;
    private final DiagnosisView callback;
    private final AudioManager audioManager;
    private final DiagnosisFeature feature;
    private final Context context;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String outputPath;
    private SimpleDateFormat dateFormat;
    private int duration;
    /**
     * Latest scheduled timeout, for recording or playback; posting a new one overwrites this
     * reference, so only the latest one can be removed.
     */
    private Runnable pendingTask;
    private boolean playing;

    public VoiceRecordFeature(DiagnosisView callback, DiagnosisFeature data, Context context,
                              DiagnosisFeatureParameter param, AlrelioPref pref) {
        super(callback, data, param, pref, context);

        this.context = context;
        this.callback = callback;
        feature = data;
        this.handler = new Handler();
        playing = false;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Runs when the 5-second limit expires: the voice is marked as recorded before sheet 18 is
     * hidden and the recorder is stopped.
     */
    private void finishRecording() {
        feature.setVoiceRecorded(true);
        callback.hideFeature(18);
        stopRecorder();
        // if there's a pending task, remove it from the message queue
        if (pendingTask != null)
            handler.removeCallbacks(pendingTask);
    }

    private void startRecordingWithTimeout() {
        startRecorder();
        //a timer, to limit how long a person can record for (5s)
        pendingTask = () -> finishRecording();
        handler.postDelayed(pendingTask, 5000);
    }

    private BottomSheetInfo buildRetrySheet() {
        // Clears the recorded flag, so a retry starts from an unrecorded state.
        feature.setVoiceRecorded(false);
        BottomSheetInfo info = new BottomSheetInfo();

        info.setId(18);
        info.setTitle(context.getString(StringIds.voicePlaybackTitle));
        info.setBtnLeftText(context.getString(StringIds.resultLeftButton));
        info.setBtnRightText(context.getString(StringIds.resultRightButton));
        return info;
    }

    private void abortPlayback() {
        // Stops and releases the player before deleting the file it reads from.
        stopVibration();
        deleteRecordedFile();
        callback.showBottomSheet(18, buildRetrySheet());

        if (pendingTask != null)
            handler.removeCallbacks(pendingTask);
    }

    /**
     * File names are a 0 or 1 digit from Math.round(Math.random()) followed by a 14-digit
     * timestamp, such as "120240101123000". Two recordings in the same second can therefore share
     * a name. dateFormat must already be set by runTest.
     */
    private void startRecorder() {
        String fileName = Math.round(Math.random()) + dateFormat.format(new Date());
        outputPath = context.getCacheDir().getAbsolutePath();
        outputPath += "/DeviceCheck/" + fileName + ".ogg";

        File file = new File(outputPath);
        try {
            // Creates the DeviceCheck folder under the cache directory on first use; if the file
            // already exists, only a warning is logged and recording goes on.
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            if (!file.createNewFile())
                Logger.warn("File Error.");

        } catch (IOException e) {
            Logger.log(e.getLocalizedMessage());
        }

        recorder = new MediaRecorder();
        recorder.reset();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(outputPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 16 * 160 * 64 = 163840 bits per second.
            recorder.setAudioEncodingBitRate(16 * 160 * 64);
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException exception) {
            // Setup failed, so the file created above is removed; recorder stays assigned, and
            // stopRecorder still releases it.
            deleteRecordedFile();
            Logger.log(exception.getMessage() + "Delete recorded audio file");

        } catch (OnErrorNotImplementedException e) {
            GeneralUtilsKt.logCrashOnSDK(e, context);
        }
    }

    @Override
    public void runTest() {
        // startRecorder needs dateFormat to build the file name, so it is set before the
        // permission check can start recording.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String[] permissions = DiagnosisConstantKt.getMICROPHONE_PERMISSION();

        // The cast requires the view to be a DiagnosisActivity; recording starts only through the
        // callback given to the permission check.
        PermissionUtils.checkPermissionInRun(((DiagnosisActivity) callback), permissions,
                () -> startRecordingWithTimeout());
    }

    @Override
    public boolean isSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    private boolean isHeadsetPlugged(){
        return audioManager.isWiredHeadsetOn();
    }

    @Override
    public void startVibration() {
        player = new MediaPlayer();
        try {
            player.setDataSource(outputPath);
            // With a wired headset plugged in, switches to communication mode with speakerphone on
            // so the clip plays through the speaker; stopVibration sets both back.
            if (audioManager != null && isHeadsetPlugged()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);
            }
            player.prepare();
            // If setDataSource or prepare throws, duration keeps its earlier value (0 on the first
            // run), so abortPlayback is posted to run almost at once.
            duration = player.getDuration();
            player.start();
            playing = true;
        } catch (IOException e) {
            playing = false;
            Logger.log(e.getLocalizedMessage());
        }

        // once the recording has played for its length, stop and show the result sheet
        pendingTask = () -> abortPlayback();
        handler.postDelayed(pendingTask, duration);
    }

    @Override
    public void stopVibration() {
        if (player != null) {
            // Removes the playback timeout so that abortPlayback can't run after a stop made from
            // elsewhere.
            if (pendingTask != null)
                handler.removeCallbacks(pendingTask);

            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }

                player.stop();
                playing = false;
            } catch (RuntimeException e) {
                Logger.log("Error in stopping the audio");
            }

            // reset and release run even when stop threw, and player is set to null so a second
            // call does nothing.
            player.reset();
            player.release();
            player = null;
        }
    }

    public void deleteRecordedFile() {
        // Does nothing before the first recording, while outputPath is still null, or when the
        // file is already gone.
        if (outputPath != null) {
            File file = new File(outputPath);
            if (file.exists()) {
                Logger.log("deleteRecordedAudiofile");
                if (!file.delete())
                    Logger.warn("File Error.");
            }
        }
    }

    public void stopRecorder() {
        if (recorder != null) {

            // Cancels the recording timeout so that finishRecording can't fire later for a
            // recorder already stopped here.
            if (pendingTask != null)
                handler.removeCallbacks(pendingTask);

            // stop throws, for example, when nothing was captured yet; reset and release run all
            // the same, so the recorder is always released and cleared here.
            try {
                recorder.stop();

            } catch (Exception ex) {
                Logger.log("Exception in Stopping the media recorder");
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }
}
