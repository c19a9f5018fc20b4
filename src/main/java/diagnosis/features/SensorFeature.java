/*
 * Checks messaging and calling by intent resolution, the IR emitter by transmitting, and eight
 * hardware sensors by waiting for a first reading, then reports one pass or fail result plus a
 * list of sub-feature results. setMicEnabled is the entry point: it resets state, builds
 * sub-features keyed 22 to 34, runs the capability checks and registers listeners. After 3000 ms,
 * either on a main-looper Handler or on a new thread, onSensorsComplete tallies the results.
 * onSensorChanged and the checks write shared int status fields that updateFeature later copies
 * into the sub-features. testMic cancels a pending tally and suppresses its callbacks.
 */
package diagnosis.features;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.ConsumerIrManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorDataEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.MicFeaturePresenter;

public class SensorFeature extends MicFeaturePresenter implements SensorEventListener {
    private final Context context;
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    private AlrelioPref pref;
    private DiagnosisFeatureParameter parameter;
    /**
     * Sub-features by id, filled by createFeatures. Readings attach their events here as they
     * arrive.
     */
    private HashMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Only the sub-features that updateFeature stored. These are what onSensorsComplete shows and
     * scans for failures.
     */
    private HashMap<Integer,DiagnosisFeature> resultMap;
    /**
     * Created only in activity mode by init. It stays null in service mode, where a plain thread
     * does the waiting.
     */
    private Handler handler;
    //Messaging
    private int messagingStatus;
    //Call
    private int callStatus;
    //Gyroscope
    private int gyroscopeStatus;
    //Accelerometer
    private int accelerometerStatus;
    //Accelerometer event
    private SensorDataEvent accelerometerEvent;
    //Magnetic Field
    private int magneticFieldStatus;
    //Heart Rate
    private int heartRateStatus;
    //Gravity status
    private int gravityStatus;
    //Temperature status
    private int temperatureStatus;
    //Humidity status
    private int humidityStatus;
    //Pressure status
    private int pressureStatus;
    //Gravity Sensor eEvent
    private SensorDataEvent gravityEvent;
    //ir
    private int irStatus;
    private PackageManager packageManager;
    //Checking sensor list
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private Sensor magneticFieldSensor;
    private Sensor heartRateSensor;
    private Sensor gyroscopeSensor;
    private Sensor gravitySensor;
    private Sensor humiditySensor;
    private Sensor pressureSensor;
    private Sensor temperatureSensor;

    /**
     * Set by testMic and reset by init. When true, onSensorsComplete still computes the result but
     * does not call back into the view.
     */
    private boolean stopped;
    /**
     * Starts true in init. Any status of 2 in updateFeature, or any stored sub-feature with status
     * 2, clears it.
     */
    private boolean allSensorsOk;
    /**
     * Taken from the feature's existing event when there is one, and becomes the main feature's
     * event with the overall status.
     */
    private StatusEvent statusEvent;


    /**
     * Passed twice to ConsumerIrManager.transmit by checkIrSensor, which reads it as alternating
     * on and off times.
     */
    private static final int[] irPattern = {
            4368, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 46644, 4394, 4368, 546, 546, 546, 96044
    };
    private static final int[] irPatternDurations = {
            169, 168, 21, 63, 21, 63, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 63, 21, 63, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 64, 21, 21, 21, 63, 21, 63, 21, 63, 21, 63, 21, 63, 21, 63, 21, 1594, 169, 168, 21, 21, 21, 3694
    };

    /**
     * fillSensorData keys reading index i with the i-th name, so values[0] becomes "X", values[1]
     * "Y" and values[2] "Z".
     */
    private final String[] axisNames = new String[]{"X", "Y", "Z", "U", "V", "W"};


    public SensorFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        super(callback, feature, parameter, pref, context);
        this.context = context;
        this.callback = callback;
        this.feature = feature;
        this.pref = pref;
        this.parameter = parameter;
    }

    /**
     * Each register method follows one rule. A missing sensor gets status -1, which never fails
     * the run. A present sensor keeps status 2 until onSensorChanged sees a reading, so a sensor
     * that stays silent through the wait counts as a failure.
     */
    private void registerGravity() {
        if (gravitySensor == null) {
            Logger.log("Gravitu null");
            gravityStatus = -1;
        } else {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerGyroscope() {
        if (gyroscopeSensor == null) {
            Logger.log("Gyroscope null");
            gyroscopeStatus = -1;
        } else {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHeartRate() {
        if (heartRateSensor == null) {
            Logger.log("Heat Rate null");
            heartRateStatus = -1;
        } else {
            sensorManager.registerListener(this, heartRateSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHumidity() {
        if (humiditySensor == null) {
            Logger.log("Humidity null");
            humidityStatus = -1;
        } else {
            sensorManager.registerListener(this, humiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerMagneticField() {
        if (magneticFieldSensor == null) {
            Logger.log("Magnetic Field null");
            magneticFieldStatus = -1;
        } else {
            sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // When only one of accelerometer and gravity reported, reuse its reading for the other
    private void syncAccelerometerAndGravity() {
        if (gravitySensor != null || accelerometerSensor != null) {
            // Runs only when isMedion is set. For example, if the accelerometer reported while a
            // present gravity sensor stayed silent, gravity becomes 1 and both sub-features end up
            // holding the same event object. When both or neither reported, nothing changes.
            if (accelerometerEvent != null && gravityEvent==null && gravitySensor != null){
                gravityStatus =1;
                gravityEvent = accelerometerEvent;
                setFeatureEvent(31,gravityEvent);
            }else if (gravityEvent != null && accelerometerEvent==null && accelerometerSensor != null){
                accelerometerStatus=1;
                accelerometerEvent= gravityEvent;
                setFeatureEvent(27,accelerometerEvent);
            }
        }
    }
    /**
     * Copies the collected status onto the sub-feature's event and stores the sub-feature in
     * resultMap. In Medion mode the sub-feature's own status is left untouched, so only the event
     * carries the result; a status of 2 still fails the whole feature. An id that is not in
     * featureMap is skipped.
     */
    private void updateFeature( int id, int status){
        DiagnosisFeature feature = featureMap.get(id);
        // The status check comes before the lookup, so a status of 2 fails the run even when
        // featureMap has no entry for the id.
        if (status == 2) {
            allSensorsOk = false;
        }
        if (feature == null) {
            return;
        }
        // This is normally the event already filled by onSensorChanged, so only its status is
        // overwritten and the sensor details are kept.
        SensorDataEvent event = getOrCreateEvent(id);
        event.setStatus(status);
        if (!parameter.isMedion()) {
            feature.setStatus(status);
        }
        feature.setEvent(event);
        resultMap.put(id, feature);
    }
    private void updateAllFeatures(){
        // If createFeatures returned early, featureMap has none of these ids and updateFeature
        // skips them.
        updateFeature(22, messagingStatus);
        updateFeature(23, callStatus);
        updateFeature(24, irStatus);
        updateFeature(27, accelerometerStatus);
        updateFeature(28, magneticFieldStatus);
        updateFeature(29, heartRateStatus);
        updateFeature(30, gyroscopeStatus);
        updateFeature(31, gravityStatus);
        updateFeature(32, humidityStatus);
        updateFeature(33, pressureStatus);
        updateFeature(34, temperatureStatus);
    }
    /**
     * sensorManager is null before loadSensors runs or when the service is unavailable, so
     * stopping is then a no-op.
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
    private void onSensorsComplete() {
        // Listeners are removed first so that no further reading changes a status while the
        // statuses are being copied.
        unregisterSensors();
        if (parameter.isMedion() ){
            syncAccelerometerAndGravity();
        }
        updateAllFeatures();
        // This second pass also catches sub-features whose own status is 2 without having been set
        // from a collected status, for example in isMedion mode, where updateFeature leaves each
        // sub-feature's status as it was.
        for (int i : resultMap.keySet()) {
            DiagnosisFeature feature1 = resultMap.get(i);
            if (feature1.getStatus() == 2) {
                allSensorsOk = false;
                break;
            }
        }
        // The list is built before the overall status is set and holds only the sub-features that
        // updateFeature stored.
        ArrayList<DiagnosisFeature> temp = new ArrayList<>(resultMap.values());
        if (allSensorsOk) {
            feature.setStatus(1);
        } else {
            feature.setStatus(2);
        }
        statusEvent.setStatus(feature.getStatus());
        feature.setEvent(statusEvent);
        Logger.log("Came to Sensor Complete");
        Logger.log("isStoppedFromActivity : " + stopped);
        // After testMic the feature still gets its final status and event, but the list and the
        // state are not reported.
        if (!stopped) {
            callback.showFeatureList(temp);
            callback.setFeatureState(11, allSensorsOk);
        }
    }

    private void createFeatures() {
        // With no config, featureMap stays empty. Readings are then not attached to anything, yet
        // the collected statuses still decide the overall result.
        if (DiagnosisConfigKt.getDiagnosisConfig(pref)==null){
            return;
        }
        // The ids here are the keys that onSensorChanged and updateAllFeatures use. Each string is
        // used both as the sub-feature name and as its config key.
        featureMap.put(22,
                DiagnosisUtilsKt.createDiagnosisFeature(22, "MessageService",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("MessageService")));
        featureMap.put(23, DiagnosisUtilsKt.createDiagnosisFeature(
                23, "CallService",
                new SensorDataEvent(),
                DiagnosisConfigKt.getDiagnosisConfig(pref).get("CallService")));
        featureMap.put(24,
                DiagnosisUtilsKt.createDiagnosisFeature(
                        24, "IRSensor",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("IRSensor")));
        featureMap.put(27,
                DiagnosisUtilsKt.createDiagnosisFeature(
                        27, "Accelerometer",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("Accelerometer")));
        featureMap.put(28,
                DiagnosisUtilsKt.createDiagnosisFeature(28, "MagneticField",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("MagneticField")));
        featureMap.put(29,
                DiagnosisUtilsKt.createDiagnosisFeature(29, "HeartRate",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("HeartRate")));
        featureMap.put(30,
                DiagnosisUtilsKt.createDiagnosisFeature(30, "Gyroscope",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("Gyroscope")));
        featureMap.put(31,
                DiagnosisUtilsKt.createDiagnosisFeature(31, "Gravity",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("Gravity")));
        featureMap.put(32,
                DiagnosisUtilsKt.createDiagnosisFeature(32, "Humidity",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("Humidity")));
        featureMap.put(33,
                DiagnosisUtilsKt.createDiagnosisFeature(33, "AirPressure",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("AirPressure")));
        featureMap.put(34,
                DiagnosisUtilsKt.createDiagnosisFeature(34, "AirTemperature",
                        new SensorDataEvent(),
                        DiagnosisConfigKt.getDiagnosisConfig(pref).get("AirTemperature")));

    }

    /**
     * Only asks whether any activity would accept an ACTION_CALL intent with an empty tel: URI;
     * nothing is dialled. callStatus always ends as 1 or -1, never 2, so this check cannot fail
     * the run.
     */
    private void checkCallCapability() {
        Uri callNum = Uri.parse("tel:");
        Intent tmpIntent = new Intent(Intent.ACTION_CALL, callNum);
        if (!isIntentResolvable(context, tmpIntent)) {

            Logger.log("Device can not call");
            callStatus = -1;
        } else {
            // A resolvable call intent is still treated as unsupported when isMedion is set and
            // the device is a tablet.
            if (parameter.isMedion() && ActivityUtilsKt.isOnTablet(context)) {
                Logger.log("Device can not call");
                callStatus = -1;
            } else {
                callStatus = 1;
                Logger.log("Device can call");
            }

        }
    }

    /**
     * No IR service or no emitter gives -1, which does not fail the run. Only an exception from
     * transmit gives 2.
     */
    private void checkIrSensor() {
        ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(context.CONSUMER_IR_SERVICE);
        if (irManager != null && irManager.hasIrEmitter()) {
            Logger.log("IR Sensor present");
            try {

                int IR_FREQUENCY = 38028;
                // The pattern is sent twice, and success means only that neither transmit call
                // threw. Nothing checks that the signal was received.
                irManager.transmit(IR_FREQUENCY, irPattern);

                irManager.transmit(IR_FREQUENCY, irPattern);
                irStatus = 1;
            } catch (Exception e) {
                Logger.log(e.getLocalizedMessage());
                Logger.log("IR Sensor not working");
                irStatus = 2;
            }
        } else {
            Logger.log("IR Sensor not present");
            irStatus = -1;
        }
    }

    /**
     * Same scheme as checkCallCapability, but with an ACTION_SENDTO smsto: intent. messagingStatus
     * ends as 1 or -1, so this check cannot fail the run.
     */
    private void checkMessagingCapability() {
        Uri sms_uri = Uri.parse("smsto:");
        Intent tmpIntent = new Intent(Intent.ACTION_SENDTO, sms_uri);
        if (!isIntentResolvable(context, tmpIntent)) {
            Logger.log("Not capable for messaging");
            messagingStatus = -1;
        } else {
            if (parameter.isMedion() && ActivityUtilsKt.isOnTablet(context)) {
                Logger.log("Not capable for messaging");
                messagingStatus = -1;

            } else {
                Logger.log("capable for messaging");
                messagingStatus = 1;
            }

        }
    }

    /**
     * Writes the sensor's details and the current values into the given event in place and returns
     * that same object.
     */
    private SensorDataEvent fillSensorData(SensorEvent sensorEvent, SensorDataEvent event) {
        SensorDataEvent event1 = event;
        event1.setVersion(sensorEvent.sensor.getVersion());
        event1.setPower(sensorEvent.sensor.getPower());
        event1.setVendor(sensorEvent.sensor.getVendor());
        event1.setResolution(sensorEvent.sensor.getResolution());
        event1.setMaximumRange(sensorEvent.sensor.getMaximumRange());
        event1.setName(sensorEvent.sensor.getName());
        event1.setMinimumDelay(sensorEvent.sensor.getMinDelay());
        // A maximum delay of zero or less leaves the event's previous value in place.
        if (sensorEvent.sensor.getMaxDelay() > 0) {
            event1.setMaximumDelay(sensorEvent.sensor.getMaxDelay());
        }
        // Each value is written with five decimals in Locale.US so the decimal mark is a dot; for
        // example, 0.5f becomes "0.50000". Empty or null values leave the value list unset.
        if (sensorEvent.values !=null && sensorEvent.values.length>0){
            HashMap<String, String> temp = new HashMap<>();
            for (int i = 0; i < sensorEvent.values.length; i++) {
                temp.put(axisNames[i], String.format(Locale.US,"%.5f", sensorEvent.values[i]));
            }
            event1.setValueList(temp);
        }
      return event1;
    }
    /**
     * The cast assumes every stored event is a SensorDataEvent, as createFeatures sets up. A new
     * event is not put into featureMap here, so the caller must attach it with setFeatureEvent or
     * updateFeature.
     */
    private SensorDataEvent getOrCreateEvent(int id){
        // A missing entry yields a new empty event.
        DiagnosisFeature entry = featureMap.get(id);
        SensorDataEvent event = entry == null ? null : (SensorDataEvent) entry.getEvent();
        if (event==null){
            event = new SensorDataEvent();
        }
        return event;
    }

    @SuppressLint("UseSparseArrays")
    private void init(boolean isStoppedFromActivity) {
        featureMap = new HashMap<>();
        // The handler is needed only in activity mode. setMicEnabled posts the delayed check to
        // it, and checkSensorsForActivity removes that check from it.
        if (isStoppedFromActivity) {
            handler = new Handler(Looper.getMainLooper());
        }
        resultMap = new HashMap<>();
        stopped = false;
        allSensorsOk = true;
        // Every check starts at 2, which counts as a failure, so any check that never records a
        // result fails the whole run. Successful checks change it to 1, and missing hardware
        // changes it to -1.
        messagingStatus = 2;
        callStatus = 2;
        irStatus = 2;
        gyroscopeStatus = 2;
        accelerometerStatus = 2;
        magneticFieldStatus = 2;
        heartRateStatus = 2;
        gravityStatus = 2;
        temperatureStatus = 2;
        humidityStatus = 2;
        pressureStatus = 2;
        accelerometerEvent = null;
        gravityEvent =null;
        // An existing event is reused so that the overall status is written onto the object the
        // feature already holds.
        if (feature.getEvent() != null) {
            statusEvent = (StatusEvent) feature.getEvent();
        } else {
            statusEvent = new StatusEvent();
        }
    }

    private void loadSensors() {
        packageManager = context.getPackageManager();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null for a type the device lacks, and the register methods turn
        // that null into status -1.
        if (sensorManager != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER);
            magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        }
    }

    private boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones an implicit startActivity could launch. An empty result means the capability is
        // absent.
        List<ResolveInfo> acts = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return acts.size() > 0;
    }


    /**
     * Runs on the main looper 3000 ms after setMicEnabled. Removing the callback afterwards clears
     * any copy of the task still queued.
     */
    private void checkSensorsForActivity() {
        Logger.log("checkSensors For Activity Thread" + Thread.currentThread().getId());
        onSensorsComplete();
        handler.removeCallbacks(checkTask);
    }

    private void checkSensorsForService() {
        // This runs on the thread started in setMicEnabled. Looper.prepare gives it a message
        // queue, and Looper.loop then blocks it on that queue after the results are reported.
        Looper.prepare();
        Logger.log("checkSensors For Service Thread" + Thread.currentThread().getId());
        try {
            // This is the same 3000 ms window as the activity path. If the sleep is interrupted,
            // the flag is restored and the tally runs at once with whatever readings have arrived.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Logger.log(e.getLocalizedMessage());
            Thread.currentThread().interrupt();
        }
        onSensorsComplete();
        Looper.loop();
    }

    private void registerAccelerometer() {
        if (accelerometerSensor == null) {
            Logger.log("SensorAccelerometer null");
            accelerometerStatus = -1;
        } else {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerPressure() {
        if (pressureSensor == null) {
            Logger.log("Pressure null");
            pressureStatus = -1;
        } else {
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerTemperature() {
        if (temperatureSensor == null) {
            Logger.log("Temperature null");
            temperatureStatus = -1;
        } else {
            sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Set only in activity mode, so testMic can remove it from the handler before it runs.
     */
    private Runnable checkTask;

    @Override
    public void setMicEnabled(boolean isStoppedFromActivity) {
        init(isStoppedFromActivity);

        loadSensors();
        createFeatures();
        checkMessagingCapability();
        checkCallCapability();
        checkIrSensor();
        registerAccelerometer();
        registerMagneticField();
        registerHeartRate();
        registerGyroscope();
        registerGravity();
        registerHumidity();
        registerPressure();
        registerTemperature();
        Logger.log("checkSensors Thread" + Thread.currentThread().getId());
        // Either way, onSensorsComplete runs after about 3000 ms. Readings that come later than
        // that are not counted.
        if (isStoppedFromActivity) {
            checkTask = () -> checkSensorsForActivity();
            handler.postDelayed(checkTask, 3000);
        } else {
            new Thread(() -> checkSensorsForService()).start();
        }
    }

    @Override
    public void testMic() {
        // In activity mode the pending tally is cancelled. In service mode the thread still calls
        // onSensorsComplete, but stopped keeps it from reporting.
        Logger.log("Came here for stopping");
        if (checkTask!=null && handler!=null){
            handler.removeCallbacks(checkTask);
        }
        stopped = true;
        unregisterSensors();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        SensorDataEvent event;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (accelerometerStatus == 2) {
                Logger.log("SensorAccelerometer " + sensorEvent.values[0]);
                accelerometerStatus = 1;
                event = getOrCreateEvent(27);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                // The accelerometer event is kept so that syncAccelerometerAndGravity can copy it
                // to gravity.
                accelerometerEvent = event;
                setFeatureEvent(27,event);
            } else {
                sensorManager.unregisterListener(this, accelerometerSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (magneticFieldStatus == 2) {
                Logger.log("Magnetic Field " + sensorEvent.values[0]);
                magneticFieldStatus = 1;
                event = getOrCreateEvent(28);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(28,event);
            } else {
                sensorManager.unregisterListener(this, magneticFieldSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            if (heartRateStatus == 2) {
                Logger.log("Heart Rate " + sensorEvent.values[0]);
                heartRateStatus = 1;
                event = getOrCreateEvent(29);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(29,event);
            } else {
                sensorManager.unregisterListener(this, heartRateSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (gyroscopeStatus == 2) {
                Logger.log("Gyroscope " + sensorEvent.values[0]);
                gyroscopeStatus = 1;
                event = getOrCreateEvent(30);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(30,event);
            } else {
                sensorManager.unregisterListener(this, gyroscopeSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
            if (gravityStatus == 2) {
                Logger.log("Gravity " + sensorEvent.values[0]+" "+sensorEvent.values[1]+" "+sensorEvent.values[2]);
                gravityStatus = 1;
                event = getOrCreateEvent(31);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                // As with the accelerometer, this event is kept for syncAccelerometerAndGravity.
                gravityEvent = event;
                setFeatureEvent(31,event);
            } else {
                sensorManager.unregisterListener(this, gravitySensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            if (humidityStatus == 2) {
                Logger.log("Humidity" + sensorEvent.values[0]);
                humidityStatus = 1;
                event = getOrCreateEvent(32);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(32,event);
            } else {
                sensorManager.unregisterListener(this, humiditySensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
            if (pressureStatus == 2) {
                Logger.log("Pressure" + sensorEvent.values[0]);
                pressureStatus = 1;
                event = getOrCreateEvent(33);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(33,event);
            } else {
                sensorManager.unregisterListener(this, pressureSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            if (temperatureStatus == 2) {
                Logger.log("Temperature in C" + sensorEvent.values[0]);
                temperatureStatus = 1;
                event = getOrCreateEvent(34);
                event=fillSensorData(sensorEvent,event);
                event.setStatus(1);
                setFeatureEvent(34,event);
            } else {
                sensorManager.unregisterListener(this, temperatureSensor);
            }
        }
    }

    /**
     * Does nothing when the id is not in featureMap.
     */
    private void setFeatureEvent(int id,SensorDataEvent event) {
        DiagnosisFeature feature = featureMap.get(id);
        if (feature != null) {
            feature.setEvent(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
