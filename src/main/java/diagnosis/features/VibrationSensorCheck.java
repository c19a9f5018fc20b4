/*
 * Runs a vibration-motor test in one of two ways and reports a pass or fail through the diagnosis
 * callback. When the device lacks an accelerometer or compass feature, or the sensor path gives
 * up, a random pattern of one to five buzzes is played and the user's count, passed to
 * setInfoLevel, is checked against it. Otherwise runTest registers motion sensors, onRotation
 * waits until the phone lies still and flat, and prepareVibrationRun schedules five timed pulses.
 * Each pulse gathers motion statistics and a microphone peak frequency, and evaluateResult judges
 * them once the last pulse ends. stopAll is the shared teardown for both paths.
 */
package diagnosis.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;

import logging.Logger;

import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.InfoFeaturePresenter;

import app.diagnosis.tests.StringIds;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import app.concurrent.Fft;

public class VibrationSensorCheck extends InfoFeaturePresenter implements SensorEventListener {

  /**
   * Used to switch ringer and notification vibration on during the pulses and to restore the
   * values saved in savedRingVibrate and savedNotificationVibrate.
   */
  private AudioManager audioManager;

  /**
   * Posted after a fallback pattern ends; showInfo removes it together with vibrateTask when the
   * user stops early.
   */
  private Runnable stopTask;
  private Runnable vibrateTask;
  /**
   * Set by showInfo so that a finishVibration already queued does not hide the feature and call
   * showInfo a second time.
   */
  private boolean cancelled;
  /**
   * Pattern n in this list gives n one-second buzzes separated by 1.5 s pauses, so its index plus
   * one is the count the user is expected to report.
   */
  private ArrayList<long[]> patterns;
  private final long[] pattern1 = {0, 1000};
  private final long[] pattern2 = {0, 1000, 1500, 1000};
  private final long[] pattern3 = {0, 1000, 1500, 1000, 1500, 1000};
  private final long[] pattern4 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000};
  private final long[] pattern5 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000, 1500, 1000};
  /**
   * Holds the chosen pattern number from 1 to 5, and 0 before startVibration has run.
   */
  private int currentPattern = 0;
  /**
   * Once true, runTest takes the count-the-buzzes path and playPulse skips microphone capture.
   */
  private boolean useFallback = false;
  private CountDownTimer timer;
  private boolean sampling = false;
  /**
   * pulseCount counts finished pulses and pulseTotal is set to 5 by prepareVibrationRun; the run
   * is judged when the two become equal.
   */
  private int pulseCount, pulseTotal;
  private AlrelioPref prefs;

  private ArrayList<String> sensorNames;
  /**
   * One peak frequency in Hz is added here by each measuring thread when its capture loop ends.
   */
  private final ArrayList<Integer> pulseFrequencies;
  /**
   * Read by the measuring threads as their stop signal; cleared by onPulseFinished and stopAll.
   */
  private boolean recording;
  private List<Thread> measureThreads;
  /**
   * Set once the pulse sequence has been scheduled; it blocks the still-detection restart, the
   * timeout fallback and resetStillCount while pulses run.
   */
  private boolean vibrating;
  private final DiagnosisFeature feature;
  private final DiagnosisView callback;
  private AudioRecord audioRecord;
  /**
   * Carries only the scheduled pulses, so stopAll can drop all pending pulses at once.
   */
  private Handler pulseHandler;
  private Handler handler;
  /**
   * Written on each buffer by the measuring thread and reset to 0 by startMeasuring, so a pulse
   * whose loop never reads records 0.
   */
  private int lastFrequency;
  /**
   * Raw readings gathered between two calls to recordSamples and cleared each time it runs.
   */
  private ArrayList<Float> accelXSamples;
  private ArrayList<Float> accelYSamples;
  private ArrayList<Float> accelZSamples;
  private ArrayList<Float> gravityXSamples;
  private ArrayList<Float> gravityYSamples;
  private ArrayList<Float> gravityZSamples;
  private ArrayList<Float> gyroXSamples;
  private ArrayList<Float> gyroYSamples;
  private ArrayList<Float> gyroZSamples;
  /**
   * Despite the name, these hold the standard deviation of the accelerometer axes during each
   * vibrating pulse.
   */
  private ArrayList<Float> accelXMeans;
  private ArrayList<Float> accelYMeans;
  private ArrayList<Float> accelZMeans;
  /**
   * Standard deviation of each accelerometer axis over the quiet window that ends as a pulse
   * starts; evaluateResult divides the matching Means entry by it.
   */
  private ArrayList<Float> accelXRuns;
  private ArrayList<Float> accelYRuns;
  private ArrayList<Float> accelZRuns;
  /**
   * One standard deviation per pulse for the gravity and the unit-length gyroscope readings,
   * checked by checkStability.
   */
  private ArrayList<Float> gravityXDeviations;
  private ArrayList<Float> gravityYDeviations;
  private ArrayList<Float> gravityZDeviations;
  private ArrayList<Float> gyroXDeviations;
  private ArrayList<Float> gyroYDeviations;
  private ArrayList<Float> gyroZDeviations;
  private Context context;
  private int savedRingVibrate;
  private int savedNotificationVibrate;

  @SuppressWarnings("WeakerAccess")
  public VibrationSensorCheck(DiagnosisView callback,
    DiagnosisFeature feature,
    Context context,
    DiagnosisFeatureParameter diagnosisFeatureParameter,
    AlrelioPref alrelioPref) {
    // Both Handlers below use the no-argument constructor, which binds them to the calling
    // thread's Looper, so construction has to happen on a thread that has one.
    super(callback, feature, diagnosisFeatureParameter, alrelioPref, context);
    this.context = context;
    pulseFrequencies = new ArrayList<>();
    measureThreads = new ArrayList<>();
    this.callback = callback;
    this.feature = feature;
    sensorNames = new ArrayList<>();
    accelXSamples = new ArrayList<>();
    accelYSamples = new ArrayList<>();
    accelZSamples = new ArrayList<>();
    gravityXSamples = new ArrayList<>();
    gravityYSamples = new ArrayList<>();
    gravityZSamples = new ArrayList<>();
    gyroXSamples = new ArrayList<>();
    gyroYSamples = new ArrayList<>();
    gyroZSamples = new ArrayList<>();
    accelXMeans = new ArrayList<>();
    accelYMeans = new ArrayList<>();
    accelZMeans = new ArrayList<>();
    accelXRuns = new ArrayList<>();
    accelYRuns = new ArrayList<>();
    accelZRuns = new ArrayList<>();
    gravityXDeviations = new ArrayList<>();
    gravityYDeviations = new ArrayList<>();
    gravityZDeviations = new ArrayList<>();
    gyroXDeviations = new ArrayList<>();
    gyroYDeviations = new ArrayList<>();
    gyroZDeviations = new ArrayList<>();
    patterns = new ArrayList<>();
    patterns.add(pattern1);
    patterns.add(pattern2);
    patterns.add(pattern3);
    patterns.add(pattern4);
    patterns.add(pattern5);
    handler = new Handler();
    pulseHandler = new Handler();
    cancelled = false;
    this.prefs = alrelioPref;
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  private Vibrator vibrator;

  /**
   * Each entry joins name, type number and vendor; hasSensorNamed searches this text, so a match
   * on any of the three parts counts.
   */
  private void listSensors(SensorManager sensorManager) {

    List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    for (Sensor sensor : deviceSensors) {
      sensorNames.add(sensor.getName() + " " + sensor.getType() + " " + sensor.getVendor());
    }
  }

  private SensorManager sensorManager;

  @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * The help sheet shown by setInfoLevel when the reported count does not match the played
   * pattern.
   */
  private BottomSheetInfo buildHelpInfo() {
    BottomSheetInfo helpInfo = new BottomSheetInfo();
    helpInfo.setId(422);
    helpInfo.setTitle(context.getString(StringIds.vibrationMismatchTitle));
    helpInfo.setDescription(context.getString(StringIds.vibrationMismatchDescription));
    helpInfo.setBtnLeftText(context.getString(StringIds.vibrationMismatchLeftButton));
    helpInfo.setBtnRightText(context.getString(StringIds.vibrationMismatchRightButton));
    return helpInfo;
  }

  /**
   * Stores raw gravity readings for recordSamples, then runs a low-pass filter with alpha 0.8.
   * Each step keeps 80% of the old estimate and adds 20% of the new reading. Subtracting that
   * estimate leaves a fast-changing part, and only a swing beyond ±threshold on all three axes at
   * once restarts still detection.
   */
  private void onGravity(SensorEvent event) {
    gravityXSamples.add(event.values[0]);
    gravityYSamples.add(event.values[1]);
    gravityZSamples.add(event.values[2]);

    final float alpha = 0.8f;

    // Isolate the force of gravity with the low-pass filter.
    gravityFilter[0] = alpha * gravityFilter[0] + (1 - alpha) * event.values[0];
    gravityFilter[1] = alpha * gravityFilter[1] + (1 - alpha) * event.values[1];
    gravityFilter[2] = alpha * gravityFilter[2] + (1 - alpha) * event.values[2];
    // Remove the gravity contribution with the high-pass filter.
    linearAccel[0] = event.values[0] - gravityFilter[0];
    linearAccel[1] = event.values[1] - gravityFilter[1];
    linearAccel[2] = event.values[2] - gravityFilter[2];

    if ((linearAccel[0] > threshold
      || linearAccel[0] < -1 * threshold)
      && (linearAccel[1] > threshold
      || linearAccel[1] < -1 * threshold)
      && (linearAccel[2] > threshold
      || linearAccel[2] < -1 * threshold)) {
      resetStillCount();
    }
  }

  /**
   * Scales the angular-rate vector to unit length, so the stored samples track the axis of
   * rotation and not its speed; a reading of all zeros gives NaN components.
   */
  private void onGyroscope(SensorEvent event) {
    float[] rotationMatrix = event.values.clone();
    double length =
      (Math.sqrt(rotationMatrix[0] * rotationMatrix[0] + rotationMatrix[1] * rotationMatrix[1] + rotationMatrix[2] * rotationMatrix[2]));

    rotationMatrix[0] /= length;
    rotationMatrix[1] /= length;
    rotationMatrix[2] /= length;

    gyroXSamples.add(rotationMatrix[0]);
    gyroYSamples.add(rotationMatrix[1]);
    gyroZSamples.add(rotationMatrix[2]);
  }

  float[] gravityFilter = new float[3];
  float[] linearAccel = new float[3];
  float threshold = 0.3f;

  /**
   * Gives the user 10 seconds to lay the phone flat; if pulses have not begun by then, sensing
   * stops and the test switches to the count-the-buzzes instructions. Ticks every 3 s do nothing.
   */
  private void startTimeout() {


    timer = new CountDownTimer(10000, 3000) {
      public void onTick(long millisUntilFinished) {

      }

      public void onFinish() {
        if (!vibrating) {
          stopAll();
          useFallback = true;
          feature.setInstructionId(StringIds.vibrationFallbackInstruction);
          callback.updateProgress(1);
        }
      }
    }.start();
  }

  /**
   * Matches a lowercase needle against the lowercased entry, so a name such as "Gyroscope Sensor 4
   * Vendor" satisfies "gyro".
   */
  private boolean hasSensorNamed(String name) {
    for (String sensorName : sensorNames) {
      if (sensorName.toLowerCase().contains(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Runs on its own thread per pulse and loops until recording is cleared. Each pass reads 4096
   * 16-bit samples at 44100 Hz, scales them to about -1..1 and transforms them. The bin with the
   * largest magnitude gives the frequency. If the recorder fails to initialise, the method returns
   * without adding any frequency.
   */
  private void measureFrequency() {
    DecimalFormat df = new DecimalFormat("#.###");
    android.os.Process.setThreadPriority(
      android.os.Process.THREAD_PRIORITY_AUDIO);

    short[] audioData;
    double[] toTransform;
    int bufferSize;
    int freq;

    bufferSize = 4096;

    audioData = new short[bufferSize];
    toTransform = new double[bufferSize];

    audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
      44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
      bufferSize);
    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      return;
    }
    try {
      audioRecord.startRecording();
    } catch (Exception e) {

    }

    // This loop keeps reading until onPulseFinished or stopAll clears recording, so lastFrequency
    // holds the peak of the last buffer read during the pulse.
    while (recording && audioRecord != null) {
      audioRecord.read(audioData, 0, bufferSize);

      //Will be assigning our double arrays data by dividing audio data by 32768.0.
      //The only reason for this is because we know that values in the audioData array
      //are signed 16-bit, and therefore have a max value of 32768.
      for (int i = 0; i < bufferSize; i++) {
        toTransform[i] = (double) audioData[i] / 32768.0;
      }

      // The 8192-element array is read below as 4096 (real, imaginary) pairs, with pair i at
      // indexes 2i and 2i+1.
      Fft transformer = new Fft(4096);

      double[] toTransform3 = new double[8192];
      System.arraycopy(toTransform, 0, toTransform3, 0, 4096);

      transformer.transform(toTransform3);

      double max_magnitude = Double.NEGATIVE_INFINITY;
      int k = -1;
      for (int i = 0; i < 4096; i++) {
        double re = toTransform3[i * 2];
        double im = toTransform3[i * 2 + 1];
        double magnitude = Math.sqrt(re * re + im * im);
        if (magnitude > max_magnitude) {
          max_magnitude = magnitude;
          k = i;
        }
      }

      // Each bin spans 44100/4096 ≈ 10.77 Hz and integer division truncates: a peak at k = 23
      // gives 23*44100/4096 = 247, inside the 201–291 window that evaluateResult treats as motor
      // buzz.
      freq = k * 44100 / 4096;
      df.setRoundingMode(RoundingMode.CEILING);
      lastFrequency = freq;
    }
    System.out.println("@@@@@@@@@@@@@@@@@ rec freq: " + lastFrequency);

    // Only the frequency from the final buffer of the pulse is kept.
    pulseFrequencies.add(lastFrequency);
    if(audioRecord!=null) {
      if (audioRecord.getRecordingState()
        == AudioRecord.RECORDSTATE_RECORDING) {
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
      }
    }
  }

  /**
   * Fires 100 ms after the pulse's buzz time. It ends that pulse's audio loop and counts it. The
   * last pulse goes straight to judging, so only earlier pulses add a vibrating-window statistic
   * through recordSamples(false).
   */
  private void onPulseFinished(){
      recording = false;
      pulseCount++;
      if (pulseCount == pulseTotal) {
        stopAll();
        evaluateResult();
      }else{
        recordSamples(false);
      }
  }

  /**
   * Closes the quiet window as a run statistic before the buzz starts, then starts audio capture.
   * Only pulses with pulseCount below pulseTotal - 1 vibrate, so with 5 pulses the fifth is a
   * silent measuring window. If the vibrate call with audio attributes throws, a one-shot pattern
   * of the same length is used.
   */
  private void playPulse(long duration) {
    recordSamples(true);
    recording = true;
    if (!useFallback) {
      startMeasuring();
    }
    if (pulseCount < pulseTotal - 1) {
      try {
        vibrator.vibrate(duration, new AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_ALARM)
          .build());
      } catch (Throwable throwable) {
        long[] pattern = {0, duration, 0};
        vibrator.vibrate(pattern, -1);
      }
    }
    if (pulseCount < pulseTotal) {
      handler.postDelayed(this::onPulseFinished, duration + 100);
    }
  }

  private void vibratePattern(long[] pattern) {
    if (vibrator != null) {
      vibrator.vibrate(pattern, -1);
    }
  }

  /**
   * Queued for the end of a fallback pattern; it hides feature 20 and tears everything down
   * through showInfo.
   */
  private void finishVibration() {
    if (!cancelled) {
      // Vibration finished
      callback.hideFeature(20);
      showInfo();
    }
  }

  /**
   * Every thread is kept so stopAll can interrupt any still running.
   */
  private void startMeasuring() {
    lastFrequency = 0;
    Thread thread = new Thread(this::measureFrequency);
    thread.start();
    measureThreads.add(thread);
  }

  /**
   * Counts consecutive flat rotation readings; -1 marks that the pulse sequence has been started
   * and keeps it from starting again.
   */
  private int stillCount = 0;
  private boolean counting = false;

  /**
   * Normalises the rotation-vector quaternion (x, y, z, w) and derives two angles from it. The
   * factor 57.2957... converts radians to degrees, and the phone counts as flat only when both
   * angles lie within ±15°. Tilting during pulses aborts to the fallback. Before pulses, 26
   * consecutive flat readings set stillCount to -1 and start the run through resetSamples.
   */
  private void onRotation(SensorEvent event) {
    boolean broken = false;
    float[] rotationMatrix = event.values.clone();
    double length =
      (Math.sqrt(rotationMatrix[0] * rotationMatrix[0] + rotationMatrix[1] * rotationMatrix[1] + rotationMatrix[2] * rotationMatrix[2] + rotationMatrix[3] * rotationMatrix[3]));

    rotationMatrix[0] /= length;
    rotationMatrix[1] /= length;
    rotationMatrix[2] /= length;
    rotationMatrix[3] /= length;

    double rollX = (rotationMatrix[0]);
    double pitchY = (rotationMatrix[1]);
    double yawZ = (rotationMatrix[2]);
    double scalarW = (rotationMatrix[3]);

    double yaw = Math.atan2(2 * (scalarW * rollX + pitchY * yawZ),
      1 - 2 * (rollX * rollX + pitchY * pitchY));
    double x = 2 * (scalarW * pitchY - yawZ * rollX);
    // asin is only defined on [-1, 1], so rounding that pushes x outside that range is clamped to
    // ±90° with x's sign.
    double pitch =
      Math.abs(x) >= 1 ? Math.copySign(Math.PI / 2, x) : Math.asin(x);

    if (!(pitch * 57.29577951308232 <= 15 && pitch * 57.29577951308232 >= -15 && yaw * 57.29577951308232 <= 15 && yaw * 57.29577951308232 >= -15)) {
      broken = true;
    }

    if (vibrating && broken) {
      stopAll();
      useFallback = true;
      feature.setInstructionId(StringIds.vibrationFallbackInstruction);
      callback.updateProgress(1);
    }

    // After stillCount becomes -1 with counting false, every later reading takes the else branch,
    // where resetStillCount leaves the -1 in place.
    if (stillCount == 0 || counting) {
      if (broken) {
        resetStillCount();
      } else {
        stillCount++;
        counting = true;
        if (stillCount > 25) {
          if (!vibrating) {
            stillCount = -1;
            counting = false;
            resetSamples();
          }
        }
      }
    } else {
      resetStillCount();
    }
  }

  /**
   * All five pulses are posted at once from prepareVibrationRun, so each delay is measured from
   * that moment.
   */
  private synchronized void schedulePulse(long delay, long duration) {
    pulseHandler.postDelayed(() -> {
      playPulse(duration);
    }, delay);
  }

  /**
   * A run is flagged when any axis of the acceleration, gravity or gyroscope statistics is
   * unsteady across pulses. Two rescues follow. One is a set of microphone peaks in the buzz band
   * that agree with each other. The other passes the drift check on the vibrating-to-quiet
   * acceleration ratios and then clears the exclusion rule on the mean ratios. A clear result
   * passes feature 20; otherwise the fallback instruction is shown.
   */
  private void evaluateResult() {
    // The non-short-circuit | runs all nine checks. An empty list fails checkStability, so missing
    // gravity or gyroscope data flags the run.
    boolean accelCheat =
      !checkStability(accelXMeans, "X", 0.1, 1.5, 1) |
        !checkStability(accelYMeans, "Y", 0.1, 1.5, 1)
        | !checkStability(accelZMeans, "Z", 0.1, 1.5, 1);
    boolean gravityCheat =
      !checkStability(gravityXDeviations, "X Gravity", 0.0003, 3, 2.5) |
        !checkStability(gravityYDeviations, "Y Gravity", 0.0003, 3, 2.5)
        | !checkStability(gravityZDeviations, "Z Gravity", 0.000002, 3, 2.5);
    boolean gyroCheat =
      !checkStability(gyroXDeviations, "X Gy", 0.12, 1.5, 1) |
        !checkStability(gyroYDeviations, "Y Gy", 0.12, 1.5, 1)
        | !checkStability(gyroZDeviations, "Z Gy", 0.12, 1.5, 1);
    Logger.log("setUpForResult cheat 1" + accelCheat + gravityCheat + gyroCheat);

    boolean cheat_indicator_1 = accelCheat || gravityCheat || gyroCheat;
    Logger.log("setUpForResult cheat 2" + cheat_indicator_1);

    if (cheat_indicator_1) {
      int count = 0;

      // Each in-band frequency matches itself, and count carries over between outer iterations.
      // For [250, 255, 0]: 250 matches 250 and 255 (count 2), then 255 matches 250 (count 3),
      // which clears the flag. The break leaves only the inner loop.
      for (int i = 0; i < pulseFrequencies.size(); i++) {
        Integer pulse = pulseFrequencies.get(i);
        if (pulse != null) {
          for (int n = 0; n < pulseFrequencies.size(); n++) {
            if (pulseFrequencies.get(n) != null) {
              if (pulse > 201 && pulse < 291) {
                if (pulse >= pulseFrequencies.get(n) - 20
                  && pulse <= pulseFrequencies.get(n) + 20) {
                  count++;
                  if (count > 2) {
                    cheat_indicator_1 = false;
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }

    Logger.log("setUpForResult cheat 3" + cheat_indicator_1);

    if (cheat_indicator_1) {
      // | again forces all three axes to run, because checkAxisDrift stores meanXRatio, meanYRatio
      // and meanZRatio as a side effect and the rule below reads them.
      cheat_indicator_1 =
        !checkAxisDrift(accelXMeans, accelXRuns, "X") |
          !checkAxisDrift(accelYMeans, accelYRuns, "Y")
          | !checkAxisDrift(accelZMeans, accelZRuns, "Z");

      Logger.log("setUpForResult cheat 4" + cheat_indicator_1);

      if (!cheat_indicator_1) {
        // Passing the drift check is not enough by itself; the flag is restored and cleared only
        // by the ratio rule. An example that clears it is X = 0.8, Y = 0.75: both are above 0.72,
        // and 0.75 > 0.8/3.
        cheat_indicator_1 = true;

        if((meanXRatio > 0.72 & meanYRatio > 0.72)  | (meanXRatio + meanYRatio > 1.25 & meanZRatio > 0.85)) {
          //Exclusion sub-rule 1
          if (meanYRatio > meanXRatio / 3 | meanXRatio > meanYRatio / 3) {
            cheat_indicator_1 = false;
          }
        }
      }
    }

    Logger.log("setUpForResult cheat 5" + cheat_indicator_1);

    if (!cheat_indicator_1) {

      feature.setStatus(1);
      callback.setFeatureState(20, true);
    } else {
      useFallback = true;
      feature.setInstructionId(StringIds.vibrationFallbackInstruction);
      callback.updateProgress(1);
    }
  }

  private double meanXRatio, meanYRatio, meanZRatio;
  /**
   * Compares per-pulse ratios of valueList1 to valueList2 and needs valueList2 to have at least as
   * many entries. The first loop skips index 0, but its sum is still divided by the full size. The
   * axis fails only when the summed step changes exceed 4 times that mean (3 for "Z") and the
   * largest drop below the peak exceeds the mean.
   */
  private boolean checkAxisDrift(ArrayList<Float> valueList1,
    ArrayList<Float> valueList2, String axis) {

    double maxVal = 0;
    double sum = 0;
    double cumulDifference = 0;
    double maxDifference = 0;
    double prev = 0;

    for (int i = 1; i < valueList1.size(); i++) {
      double value1 = valueList1.get(i) / valueList2.get(i);
      if (maxVal < value1) {
        maxVal = value1;
      }
      if (prev != 0) {
        cumulDifference += Math.abs(prev - value1);
      }
      sum += value1;
      prev = value1;
    }

    if (axis.equals("X")) {
      meanXRatio = sum / valueList1.size();
    } else if (axis.equals("Y")) {
      meanYRatio = sum / valueList1.size();
    } else {
      meanZRatio = sum / valueList1.size();
    }

    for (int i = 0;
         i < valueList1.size(); i++) {
      if (maxDifference < (maxVal - valueList1.get(i) / valueList2.get(i))) {
        maxDifference = (maxVal - valueList1.get(i) / valueList2.get(i));
      }
    }

    // A single sign of drift is tolerated: both conditions must hold for this to return false.
    return !(cumulDifference > ((sum / valueList1.size()) * (axis.equals("Z")
      ? 3 : 4)) & maxDifference > (sum / valueList1.size()));
  }

  /**
   * Clears the raw samples and vibrating-window statistics before the pulse run starts; the Runs,
   * gravity and gyroscope lists are left as they are.
   */
  private void resetSamples() {
    accelXSamples.clear();
    accelYSamples.clear();
    accelZSamples.clear();
    gyroXSamples.clear();
    gyroYSamples.clear();
    gyroZSamples.clear();
    gravityXSamples.clear();
    gravityYSamples.clear();
    gravityZSamples.clear();
    accelXMeans.clear();
    accelYMeans.clear();
    accelZMeans.clear();
    pulseCount = 0;
    prepareVibrationRun();
  }

  /**
   * Fallback path. A pattern of 1 to 5 buzzes is drawn, played, and finishVibration is queued for
   * when it ends; for pattern 5 that is 1000 + 4 × (1500 + 1000) = 11000 ms.
   */
  private void startVibration() {

    Logger.debug("checkVibratorStatus");

    //Mark the vibration as not cancelled.
    cancelled = false;

    //Select a pattern randomly and save the pattern number
    SecureRandom random = new SecureRandom();
    int patternNumber = random.nextInt(5) + 1;
    currentPattern = patternNumber;
    long[] pattern = patterns.get(patternNumber - 1);

    //Calculate the duration of the pattern.
    int totalDuration = totalDuration(pattern);

    //Set-up the handler and the runnable.
    vibrateTask = () -> vibratePattern(pattern);

    stopTask = this::finishVibration;

    //Pass the runnable off to the handler to be run when ready.
    handler.post(vibrateTask);
    handler.postDelayed(stopTask, totalDuration);
  }

  /**
   * Accelerometer events are always requested when any sensor is listed; the other types only when
   * a listed entry contains the matching word. onSensorChanged has no case for magnetic-field
   * events, so they are ignored.
   */
  private void registerSensors(SensorManager sensorManager) {
    if (!sensorNames.isEmpty()) {
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(
        Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
      if (hasSensorNamed("magnet")) {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
          Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
      }
      if (hasSensorNamed("gyro")) {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
          Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_UI);
      }
      if (hasSensorNamed("rotation")) {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
          Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI);
      }
      if (hasSensorNamed("gravity")) {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
          Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_UI);
      }
    }

  }

  /**
   * Saves and overrides the vibrate settings that stopAll restores, then schedules five pulses of
   * 420–440 ms. With v = 430 and p = 330 every time: pulse 1 is at 760 ms, since 760 is not below
   * 0 + 430. Pulse 2's 1520 is below 1190 + 430, so the pause grows by 330/2 + 100 = 265 to 595
   * and it lands at 2050. Later pulses follow about 1025 ms apart.
   */
  private void prepareVibrationRun() {
    vibrating = true;

    feature.setInstructionId(StringIds.vibrationInProgressInstruction);
    callback.updateProgress(2);
    savedRingVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
    savedNotificationVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
    audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,AudioManager.VIBRATE_SETTING_ON);
    audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,AudioManager.VIBRATE_SETTING_ON);
    int startTime = 0;
    pulseTotal = 5;
    for (int i = 1; i <= pulseTotal; i++) {
      int vibrationLength = ThreadLocalRandom.current().nextInt(420, 441);
      int pauseLength = ThreadLocalRandom.current().nextInt(320, 341);
      // startTime only feeds this comparison; the delay passed to schedulePulse comes from i,
      // vibrationLength and the possibly widened pauseLength.
      int differenceTime = (i * (pauseLength + vibrationLength));

      if (differenceTime < startTime + vibrationLength) {
        int extraPause = (pauseLength / 2) + 100;
        pauseLength += extraPause;
        startTime = (i * (vibrationLength + pauseLength + extraPause));
      } else {
        startTime = differenceTime + vibrationLength;
      }

      schedulePulse((long) i * (vibrationLength + pauseLength), vibrationLength);
    }
  }

  /**
   * An axis is stable when none of its values is at or below noMotionThres, the summed step
   * changes stay below mean × outlierThres, and the peak-to-low gap stays below mean ×
   * relOutlierThres. For [1.0, 1.2, 1.1, 0.9, 1.0] with 0.1/1.5/1: the steps sum to 0.6 and 0.6 <
   * 1.56, the gap is 1.2 − 0.9 = 0.3 and 0.3 < 1.04, so it passes. An empty list fails, because 0
   * < 0 is false.
   */
  private boolean checkStability(ArrayList<Float> valueList,
    String axis,
    double noMotionThres, double outlierThres, double relOutlierThres) {
    double maxVal = 0;
    double sum = 0;
    double cumulDifference = 0;
    double maxDifference = 0;
    int stillTime = 0;
    double prev = 0;

    for (int i = 0; i < valueList.size(); i++) {
      if (valueList.get(i) <= noMotionThres) {
        stillTime++;
      }
      // maxVal ignores the first entry and any entry following a zero, since prev is 0 there.
      if (prev != 0) {
        if (maxVal < valueList.get(i)) {
          maxVal = valueList.get(i);
        }
      }
      if (prev != 0) {
        cumulDifference += Math.abs(prev - valueList.get(i));
      }
      sum += valueList.get(i);
      prev = valueList.get(i);
    }

    for (int i = 0; i < valueList.size(); i++) {
      if (maxDifference < (maxVal - valueList.get(i))) {
        maxDifference = (maxVal - valueList.get(i));
      }
    }

    double mean = valueList.size() == 0 ? 0 : sum / valueList.size();

    return stillTime <= 0 && Math.abs(cumulDifference) < mean * outlierThres
      && maxDifference < mean * relOutlierThres;
  }

  /**
   * Population standard deviation (divided by n, not n − 1); an empty list throws through sum.
   */
  private double stdDev(ArrayList<Float> samples) {
    double sum = 0.0;
    double mean = mean(samples);

    for (float num : samples) {
      double dev = num - mean;
      sum += dev * dev;
    }

    double variance = sum / samples.size();
    return Math.sqrt(variance);
  }

  private double mean(ArrayList<Float> samples) {
    return sum(samples) / samples.size();
  }

  private void onAccelerometer(SensorEvent event) {
    accelXSamples.add(event.values[0]);
    accelYSamples.add(event.values[1]);
    accelZSamples.add(event.values[2]);
  }

  private int totalDuration(long[] pattern) {
    int total = 0;
    for (long part : pattern) {
      total += part;
    }
    return total;
  }

  /**
   * Dispatches on sensor type; only these four types are processed.
   */
  @Override public void onSensorChanged(SensorEvent event) {
    switch (event.sensor.getType()) {
      case Sensor.TYPE_GRAVITY:
        Logger.log("onSensorChangedTYPE_GRAVITY"+ event.values[0]+event.values[1]+event.values[2]);
        onGravity(event);
        break;
      case Sensor.TYPE_ACCELEROMETER:
        Logger.log("onSensorChangedTYPE_ACCELEROMETER"+ event.values[0]+event.values[1]+event.values[2]);
        onAccelerometer(event);
        break;
      case Sensor.TYPE_GYROSCOPE:
        Logger.log("onSensorChangedTYPE_GYROSCOPE"+ Arrays.toString(event.values));
        onGyroscope(event);
        break;
      case Sensor.TYPE_ROTATION_VECTOR:
        Logger.log("onSensorChangedTYPE_ROTATION_VECTOR"+ Arrays.toString(event.values));
        onRotation(event);
        break;
    }
  }

  /**
   * Both platform feature flags must be present for the sensor path; otherwise runTest uses the
   * fallback.
   */
  private boolean hasRequiredSensors() {
    return
      context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) &&
        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
  }

  /**
   * during = true turns the accelerometer samples since the last call into a quiet-window Runs
   * entry. during = false turns them into a vibrating-window entry plus gravity and gyroscope
   * deviations. With no accelerometer samples nothing is recorded and the other buffers are kept.
   * The gravity and gyroscope buffers are not cleared here, so their deviations cover everything
   * since resetSamples.
   */
  private void recordSamples(boolean during) {
    sampling = during;
    if (!during) {
      if (accelXSamples.size() == 0) {
        return;
      }

      double accelMeanX = stdDev(accelXSamples);
      double accelMeanY = stdDev(accelYSamples);
      double accelMeanZ = stdDev(accelZSamples);

      accelXMeans.add((float) accelMeanX);
      accelYMeans.add((float) accelMeanY);
      accelZMeans.add((float) accelMeanZ);

      if (gravityXSamples.size() > 0) {
        gravityXDeviations.add((float) stdDev(gravityXSamples));
        gravityYDeviations.add((float) stdDev(gravityYSamples));
        gravityZDeviations.add((float) stdDev(gravityZSamples));
      }

      if (gyroXSamples.size() > 0) {
        gyroXDeviations.add((float) stdDev(gyroXSamples));
        gyroYDeviations.add((float) stdDev(gyroYSamples));
        gyroZDeviations.add((float) stdDev(gyroZSamples));
      }
    } else {
      if (accelXSamples.size() == 0) {
        return;
      }

      double accelMeanX = stdDev(accelXSamples);
      double accelMeanY = stdDev(accelYSamples);
      double accelMeanZ = stdDev(accelZSamples);

      accelXRuns.add((float) accelMeanX);
      accelYRuns.add((float) accelMeanY);
      accelZRuns.add((float) accelMeanZ);
    }

    accelXSamples.clear();
    accelYSamples.clear();
    accelZSamples.clear();
  }

  /**
   * Restarts the flat-phone count only before pulses begin and only while a count is in progress.
   */
  private void resetStillCount() {
    if (!vibrating && counting && stillCount > 0) {
      stillCount = 0;
      counting = false;
    }
  }

  /**
   * Throws on null or empty input, so callers must check the size first, as recordSamples does.
   */
  public strictfp double sum(ArrayList<Float> samples) {
    //Make sure the data array is valid before attempting to calculate the sum.
    if (samples == null || samples.size() == 0) {
      throw new IllegalArgumentException(
        "The data array either is null or does not contain any data.");
    }

    //Initialize the sum to zero.
    double sum = 0.0;

    //Loop through our data array to calculate the sum.
    for (int x = 0; x < samples.size(); x++) {
      //Add each element to the running total in sum.
      sum += samples.get(x);
    }

    return sum;
  }


  /**
   * With no vibrator service or hardware, feature 20 is closed with status -1. Without the
   * required sensors the fallback is used. Otherwise sensors are registered and the 10 s timeout
   * starts, and onRotation drives what happens next.
   */
  @Override public void runTest() {
    if (vibrator != null) {
      if (vibrator.hasVibrator()) {
        if (!useFallback) {
          if (!hasRequiredSensors()) {
            useFallback = true;
          }
        }
        if (useFallback) {
          startVibration();
        } else {
          listSensors(sensorManager);
          registerSensors(sensorManager);
          startTimeout();
          feature.setInstructionId(StringIds.vibrationSensorInstruction);
          callback.updateProgress(2);
        }
      } else {
        feature.setStatus(-1);
        callback.setFeatureState(20, true);
      }
    } else {
      feature.setStatus(-1);
      callback.setFeatureState(20, true);
    }
  }

  /**
   * level is the user's count of buzzes; it must equal the pattern number chosen in startVibration
   * to pass.
   */
  @Override public void setInfoLevel(int level) {
    if (level == currentPattern) {
      feature.setStatus(1);
      callback.setFeatureState(20, true);
    } else {
      callback.showBottomSheet(20, buildHelpInfo());
    }
  }

  @Override public boolean isSupported() {
    return vibrator.hasVibrator();
  }

  /**
   * Sheet for feature 20; its image path comes from the "dnd" entry of the feature's
   * configuration.
   */
  @Override public BottomSheetInfo getBottomSheetInfo() {
    BottomSheetInfo info = new BottomSheetInfo();
    info.setId(20);
    info.setTitle(context.getString(StringIds.vibrationSheetTitle));
    info.setDescription(context.getString(StringIds.vibrationSheetDescription));
    info.setBtnRightText(context.getString(StringIds.vibrationSheetRightButton));
    info.setBtnLeftText(context.getString(StringIds.vibrationSheetLeftButton));
    info.setDndImagePath(DiagnosisUtilsKt.getImageUrlFromConfigEvent("dnd", feature, prefs));
    return info;
  }

  /**
   * User skip or end of the fallback pattern: it stops the motor, cancels the pending fallback
   * tasks and timeout, then runs the shared teardown.
   */
  @Override public void showInfo() {
    Logger.log( "stopVibratorOnSkip");

    if (vibrator != null) {
      vibrator.cancel();
      cancelled = true;
      if (handler != null && vibrateTask != null && stopTask != null) {
        handler.removeCallbacks(vibrateTask);
        handler.removeCallbacks(stopTask);
      }
    }

    if (timer != null) {
      timer.cancel();
    }

    stopAll();
  }

  /**
   * Clearing recording lets each measuring loop finish and release its recorder. Both handlers are
   * emptied, so no queued pulse or finish task can fire after this. Saved vibrate settings are
   * restored only when prepareVibrationRun has captured them.
   */
  public void stopAll() {
    recording = false;
    for (Thread thread : measureThreads) {
      if (thread.isAlive()) {
        thread.interrupt();
      }
    }
    pulseHandler.removeCallbacksAndMessages(null);
    handler.removeCallbacksAndMessages(null);
    if (vibrating) {
      audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,savedRingVibrate);
      audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,savedNotificationVibrate);
    }
    sensorManager.unregisterListener(this);
  }
}
