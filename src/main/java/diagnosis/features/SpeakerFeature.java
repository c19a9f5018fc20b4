/*
 * Runs the speaker check: a random two-digit code is spoken through text-to-speech and the user's
 * typed number is compared with it. bindTextToSpeech must come first, since it stores the engine
 * and creates the Handler that speak and the polling runnable use. Feature 19 waits two seconds
 * and plays through the voice call stream, while every other id speaks at once through the music
 * stream. A runnable checks every 1300 ms whether speech has ended and then hides the feature;
 * setSpeechRate takes the answer and speakDiagnosis cancels pending work and stops the engine.
 */
package diagnosis.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.security.SecureRandom;
import java.util.HashMap;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.TextToSpeechFeaturePresenter;

import app.diagnosis.tests.StringIds;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class SpeakerFeature extends TextToSpeechFeaturePresenter {

    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    private TextToSpeech tts;
    private Context context;

    private Handler handler;
    private Runnable repeatRunnable;
    private Runnable startRunnable;

    /**
     * Number formed from the last code generated, checked in setSpeechRate.
     */
    private int expectedAnswer;

    public SpeakerFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter features, AlrelioPref prefs) {
        super(callback, feature, features, prefs, context);

        this.callback = callback;
        this.feature = feature;
        this.context = context;
    }

    private String generateCode() {
        SecureRandom ran = new SecureRandom();

        // Each digit is 1 to 9, never 0, so the answer is between 11 and 99; digits 4 and 7 are
        // spoken as "4 7" and stored as 47.
        int firstNum = ran.nextInt(9) + 1;
        int secondNum = ran.nextInt(9) + 1;

        expectedAnswer = firstNum * 10 + secondNum;

        return firstNum + " " + secondNum;
    }

    private BottomSheetInfo buildInfo() {
        BottomSheetInfo input = new BottomSheetInfo();
        // Unlike the flash sheet, this sheet takes the feature's own id.
        input.setId(feature.getId());
        input.setTitle(context.getString(StringIds.wrongAnswerTitle));
        input.setDescription(context.getString(StringIds.wrongAnswerDescription));

        input.setBtnLeftText(context.getString(StringIds.sheetLeftButton));
        input.setBtnRightText(context.getString(StringIds.wrongAnswerRightButton));

        return input;
    }

    private void speak(String code) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (tts != null) {

            // Feature 19 plays through the call stream, all others through the music stream
            if (feature.getId() == 19) {
                // Raises the chosen stream to its maximum before speaking; FLAG_SHOW_UI makes the
                // system show its volume panel.
                audioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        AudioManager.FLAG_SHOW_UI
                );

                final HashMap<String, String> map = new HashMap<>();
                map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_VOICE_CALL));
                // QUEUE_FLUSH drops anything still queued on the engine, and the stream parameter
                // routes the speech to the voice call stream.
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, map);
            } else {
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        AudioManager.FLAG_SHOW_UI
                );

                final HashMap<String, String> map = new HashMap<>();
                map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, map);
            }
        }

        // Re-posts itself every 1300 ms until the engine reports it is no longer speaking, then
        // hides the feature, stops the engine and ends the polling.
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (tts != null && !tts.isSpeaking()) {
                    callback.hideFeature(feature.getId());

                    tts.stop();
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(repeatRunnable, 1300);
                }
            }
        };

        handler.postDelayed(repeatRunnable, 1300);

    }

    @Override
    public void setSpeechRate(int rate) {
        // After the code "4 7" only 47 passes; any other number shows the wrong-answer sheet under
        // the feature's id.
        if (rate == expectedAnswer) {
            feature.setStatus(1);
            callback.setFeatureState(feature.getId(), true);
        } else {
            callback.showBottomSheet(feature.getId(), buildInfo());
        }
    }

    @Override
    public void bindTextToSpeech(TextToSpeech textToSpeech) {
        this.tts = textToSpeech;
        // Handler() binds to the calling thread's Looper, so the posted start and polling
        // runnables run on that thread.
        handler = new Handler();

        if (feature.getId() == 19) {
            startRunnable = new Runnable() {
                @Override
                public void run() {
                    if (textToSpeech != null) {
                        speak(generateCode());
                        handler.removeCallbacks(this);
                    }
                }
            };

            handler.postDelayed(startRunnable, 2000);
        } else {
            speak(generateCode());
        }
    }

    @Override
    public void speakDiagnosis() {
        // Both runnables are removed before the engine stops, so no pending start speaks a new
        // code and no poll hides the feature afterwards.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }

        if (handler != null && startRunnable != null) {
            handler.removeCallbacks(startRunnable);
        }

        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public boolean isSupported() {
        PackageManager manager = context.getPackageManager();
        // Needs only audio output hardware; whether a text-to-speech engine exists is not checked
        // here.
        return manager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT);
    }
}
