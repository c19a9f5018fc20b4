/*
 * Runs a shake test: it registers an accelerometer and three optional sensors, starts a
 * five-second timer, and decides the result from accelerometer readings. The sensor listener
 * records the latest reading of each sensor into a SensorDataStore. It marks the test as passed,
 * or as needing more shaking, based on the x and y thresholds. When the timer finishes, either
 * naturally or when forced by a passing reading, it stops the test, shows a retry bottom sheet, or
 * records a failure. sendResult turns the collected state into a ShakeEvent and a feature status,
 * only once per presenter.
 */
package diagnosis.features

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.util.SparseArray
import com.google.gson.Gson
import com.alrelio.kaspersky.welratia.R
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.SensorInformationModel
import alrelio.consumer.diagnosissdk.diagnosis.model.SensorModel
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ShakeEvent

class ShakeTestPresenter(val view: DiagnosisView, private val shakeTestFeature: DiagnosisFeature,
                         val context: Context, private val diagnosisFeatureParameter: DiagnosisFeatureParameter,
                         private val pref: AlrelioPref)
    : DiagnosisFeatureBase(view, shakeTestFeature, diagnosisFeatureParameter, pref, context) {

    /**
     * Both x and y must exceed a threshold, and the lower one only prompts the user to shake
     * harder.
     */
    private val shakeThreshold = 3.8f
    private val minShakeThreshold = 2.4f
    private val sensorTimeoutMillis = 5000L
    private val timeoutTickMillis = 1000L
    // Sensor type paired with whether the test cannot run without it
    private val sensorPairs = arrayOf(Pair(Sensor.TYPE_ACCELEROMETER, true),
            Pair(Sensor.TYPE_GYROSCOPE, false), Pair(Sensor.TYPE_LIGHT, false),
            Pair(Sensor.TYPE_LINEAR_ACCELERATION, false))


    private val sensorManagerLazy = lazy {context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val sensorManager: SensorManager by sensorManagerLazy
    private val registeredSensors = SparseArray<Sensor>()
    /**
     * These statuses stay 3 until a reading or sendResult changes them, and 1 means passed.
     */
    private var accelerometerStatus = 3
    private var gyroStatus = 3
    private var resultStatus = 3
    private val sensorDataStore = SensorDataStore()
    private var testPassed = false
    private var shakeMoreRequested = false
    /**
     * Guards sendResult so the feature state reaches the view only once, even if stopTest runs
     * again.
     */
    private var resultSent = false
    /**
     * Neither counter is reset in runTest, so the retry limits apply over the presenter's
     * lifetime.
     */
    private var retryCount = 0
    private var failedAttempts = 0


    /**
     * Clears the pass flags before each run, but any recorded sensor data is kept.
     */
    override fun runTest() {
        testPassed = false
        shakeMoreRequested = false
        startSensors()
    }

    override fun isSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }

    /**
     * Cancels the timer and removes the listener from all sensors before reporting, so no late
     * event changes the status.
     */
    private fun stopTest(status: Int) {
        shakeTimer.cancel()
        sensorManager.unregisterListener(sensorListener)
        sendResult(status)
    }

    private val shakeTimer: CountDownTimer = object : CountDownTimer(sensorTimeoutMillis, timeoutTickMillis) {
        override fun onFinish() {
            if (testPassed) {
                stopTest(1)
            } else if (shakeMoreRequested && retryCount <= 2 ) {
                // With retryCount starting at 0, the shake-more prompt can appear for counts 0, 1
                // and 2, which makes three times.
                retryCount++
                sensorManager.unregisterListener(sensorListener)
                view.showBottomSheet(28, BottomSheetInfo(
                        28, context.getString(R.string.serv_shake_test_title),
                        context.getString(R.string.serv_shake_more_message),"",0,
                        context.getString(R.string.serv_shake_more_action),
                        "","",
                ))
            } else if (failedAttempts < 2) {
                // Reached when readings never got past the lower threshold, or when the shake-more
                // retries are used up, and it allows two retry prompts.
                failedAttempts++
                sensorManager.unregisterListener(sensorListener)
                view.showBottomSheet(28, BottomSheetInfo(
                        28, context.getString(R.string.serv_shake_test_title),
                        context.getString(R.string.serv_shake_retry_message),"",0,
                        context.getString(R.string.serv_shake_retry_action),
                        context.getString(R.string.serv_shake_secondary_action),"",
                ))
            } else {
                // After the retries are exhausted, the result is reported with status 2.
                stopTest(2)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            Logger.debug("onTick =$millisUntilFinished")
        }
    }

    /**
     * The timer starts before registration, so a missing required sensor can stop the test right
     * away with status 3.
     */
    private fun startSensors() {
        shakeTimer.start()

        for (p in sensorPairs) {
            val sensor = sensorManager.getDefaultSensor(p.first)
            var sensorName: Any? = sensor?.name
            if (sensorName == null) {
                sensorName = p.first
            }

            // A null sensor or a failed registration leads to the same path, and only the
            // accelerometer entry is required.
            if (sensor == null || !sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)) {
                Logger.warn("Could not register sensor ($sensorName)")

                if (p.second) {
                    stopTest(3)
                }
            } else {
                Logger.debug("Registered sensor ($sensorName), waiting for sensor changed events")
                // Only sensors that registered go into registeredSensors, which is the set that
                // isSensorPending checks.
                registeredSensors.put(p.first, sensor)
            }
        }
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            // Despite its name, this is true when the accelerometer is not registered. The
            // accelerometer branch ignores events in that state, while the other branches only
            // record data when it is registered.
            val isAccelerometerEligible = isSensorPending(Sensor.TYPE_ACCELEROMETER)
            when (event?.sensor?.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    if (isAccelerometerEligible) {
                        return
                    }

                    // Each sensor keeps only its latest reading, because the old model with the
                    // same name is removed before the new one is added.
                    val v = event?.values!!
                    val sensorInformationModel = SensorInformationModel(v[0], v[1], v[2])
                    val existing = sensorDataStore.sensorModels.find { it.sensorName == "Accelerometer" }
                    if(existing != null) sensorDataStore.sensorModels.remove(existing)
                    sensorDataStore.add(SensorModel("Accelerometer", arrayListOf(sensorInformationModel)))

                    // For example, x=4.0 and y=3.9 pass, x=3.0 and y=2.5 only request more
                    // shaking, and x=5.0 and y=1.0 reset testPassed.
                    if (v[0] > shakeThreshold && v[1] > shakeThreshold) {
                        Logger.debug("SHAKE_THRESHOLD PASSED")
                        accelerometerStatus = 1
                        testPassed = true
                        // Calls onFinish directly so that a passing reading ends the test at once
                        // with stopTest(1), which also cancels the running timer.
                        shakeTimer.onFinish()
                    } else if (v[0] > minShakeThreshold && v[1] > minShakeThreshold) {
                        Logger.debug("MIN_THRESHOLD_TO_ASK_USER_TO_SHAKE_MORE PASSED")
                        shakeMoreRequested = true
                    } else {
                        Logger.debug("testPassed False")
                        testPassed = false
                    }
                }

                // The optional sensors are sampled once, then unregistered and removed from the
                // map so later events are ignored.
                Sensor.TYPE_GYROSCOPE -> if (!isAccelerometerEligible && !isSensorPending(Sensor.TYPE_GYROSCOPE)) {
                    val v = event?.values!!
                    Logger.debug("onSensorChanged: TYPE_GYROSCOPE -> ${v[0]} ${v[1]} ${v[2]}")
                    val sensorInformationModel = SensorInformationModel(v[0], v[1], v[2])
                    val existing = sensorDataStore.sensorModels.find { it.sensorName == "Gyroscope" }
                    if(existing != null) sensorDataStore.sensorModels.remove(existing)
                    sensorDataStore.add(SensorModel("Gyroscope", arrayListOf(sensorInformationModel)))
                    gyroStatus = 1
                    sensorManager.unregisterListener(this, registeredSensors[Sensor.TYPE_GYROSCOPE])
                    registeredSensors.remove(Sensor.TYPE_GYROSCOPE)
                }

                Sensor.TYPE_LIGHT -> if (!isAccelerometerEligible && !isSensorPending(Sensor.TYPE_LIGHT)) {
                    val v = event?.values!!
                    Logger.debug("onSensorChanged: TYPE_LIGHT -> ${v[0]}")
                    val sensorInformationModel = SensorInformationModel(v[0])
                    val existing = sensorDataStore.sensorModels.find { it.sensorName == "Ambient Light" }
                    if(existing != null) sensorDataStore.sensorModels.remove(existing)
                    sensorDataStore.add(SensorModel("Ambient Light", arrayListOf(sensorInformationModel)))
                    sensorManager.unregisterListener(this, registeredSensors[Sensor.TYPE_LIGHT])
                    registeredSensors.remove(Sensor.TYPE_LIGHT)
                }

                Sensor.TYPE_LINEAR_ACCELERATION -> if (!isAccelerometerEligible && !isSensorPending(Sensor.TYPE_LINEAR_ACCELERATION)) {
                    val v = event?.values!!
                    Logger.debug("onSensorChanged: TYPE_LINEAR_ACCELERATION -> ${v[0]} ${v[1]} ${v[2]}")
                    val sensorInformationModel = SensorInformationModel(v[0], v[1], v[2])
                    val existing = sensorDataStore.sensorModels.find { it.sensorName == "Linear Acceleration" }
                    if(existing != null) sensorDataStore.sensorModels.remove(existing)
                    sensorDataStore.add(SensorModel("Linear Acceleration", arrayListOf(sensorInformationModel)))
                    sensorManager.unregisterListener(this, registeredSensors[Sensor.TYPE_LINEAR_ACCELERATION])
                    registeredSensors.remove(Sensor.TYPE_LINEAR_ACCELERATION)
                }
            }
        }
    }


    /**
     * resultStatus takes the given status only when an accelerometer or gyroscope model was
     * recorded, and otherwise it stays 3.
     */
    private fun sendResult(status: Int) {
        val jsonData = sensorDataStore.json()
                for (obj in sensorDataStore.sensorModels) {
                    val result = when (obj.sensorName) {
                        "Accelerometer" -> 223
                        "Gyroscope" -> 224
                        else -> -1
                    }
                    if (result > 0) {
                        Logger.debug(Gson().toJson(obj.informationModel))
                        resultStatus = status
                    }
                }

                // Only the first call publishes the event and the status, and the view gets true
                // only for status 1.
                if (!resultSent) {
                    resultSent = true
                    Logger.debug("Result data -> $jsonData")
                    shakeTestFeature.event = ShakeEvent(resultStatus, accelerometerStatus, gyroStatus)
                    shakeTestFeature.status = resultStatus
                    view.setFeatureState(28, resultStatus == 1)
                }
    }

    // True when no listener is registered for the given sensor type
    private fun isSensorPending(sensor: Int): Boolean {
        // indexOfKey returns a negative value when the key is absent from the SparseArray.
        return registeredSensors.indexOfKey(sensor) < 0
    }

    /**
     * Serialised whole by Gson, so the JSON has a sensorModels array holding the latest model per
     * sensor name.
     */
    class SensorDataStore {
        val sensorModels = ArrayList<SensorModel>()
        fun add(sensorInformation: SensorModel){
            sensorModels.add(sensorInformation)
        }

        fun json(): String {
            return Gson().toJson(this)
        }
    }
    
    
}
