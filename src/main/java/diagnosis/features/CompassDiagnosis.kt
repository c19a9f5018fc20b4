/*
 * Checks whether the device compass reports usable accuracy by listening to the magnetic field
 * sensor for five seconds and then judging the last accuracy it saw. setSensorEnabled registers
 * this object as the sensor listener and schedules checkAccuracy, either on the main looper or on
 * a new thread with its own looper. Until then, onAccuracyChanged stores the magnetometer accuracy
 * and onSensorChanged copies and logs readings. checkAccuracy unregisters the listener and either
 * passes the feature with status 1 or counts a retry and shows a calibration or retry bottom
 * sheet, always under feature id 29.
 */
package diagnosis.features

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import app.diagnosis.tests.StringIds
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.SensorFeaturePresenter
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

class CompassDiagnosis(private val view: DiagnosisView, private val feature: DiagnosisFeature, private val context: Context,
                       private val parameters: DiagnosisFeatureParameter, private val prefs: AlrelioPref): SensorFeaturePresenter(view, feature, parameters, prefs, context), SensorEventListener {

    private var packageManager: PackageManager? = null
    private var sensorManager: SensorManager? = null
    private var magnetometer: Sensor? = null
    private var accelerometer: Sensor? = null
    private var accelerometerSet = false
    private var magnetometerSet = false
    private var retryCount = 0
    private var sensorHandler:Handler? = null
    private var magnetoValues = FloatArray(3)
    private var accelerometerValues = FloatArray(3)
    /**
     * Starts at -1, which matches none of the SensorManager accuracy constants, so a check that
     * runs before any accuracy callback fails.
     */
    private var accuracy = -1
    /**
     * -1 means unsupported or not yet passed; 1 is set only by a passing check.
     */
    private var status = -1
    /**
     * Decides which sheet a failed check shows: the calibration sheet on the first failure, the
     * retry sheet on every later one.
     */
    private var firstTime = true
    /**
     * Kept in a field so the runnable can pass itself to removeCallbacks.
     */
    private var callback: Runnable? = null

    private fun checkAccuracy() {
        // Stops updates before judging, so the accuracy cannot change during the check; another
        // attempt has to go through setSensorEnabled to listen again.
        unregisterListeners()
        // Example: if no accuracy callback arrived, accuracy is still -1, and if it arrived as
        // SENSOR_STATUS_UNRELIABLE, it is not one of the three values below; both cases go to the
        // else branch.
        when (accuracy) {
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH,
            SensorManager.SENSOR_STATUS_ACCURACY_LOW,
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> {
                status = 1
                feature.status = status
                view.setFeatureState(29, true)
            }
            else -> {
                // retryCount is never reset here, so feature.retries counts every failed check
                // made by this instance.
                retryCount++
                feature.extras = "Accuracy ${getAccuracyName(accuracy)} Accel set: $accelerometerSet value: X :${accelerometerValues[0]} Y :${accelerometerValues[1]} Z :${accelerometerValues[2]}  Magneto set: $magnetometerSet value: X :${magnetoValues[0]} Y :${magnetoValues[1]} Z :${magnetoValues[2]} "
                feature.retries = retryCount
                if (firstTime) {
                    firstTime = false
                    // First failure: the sheet has a single calibration action.
                    view.showBottomSheet(
                        29,
                        BottomSheetInfo(
                            29,
                            context.getString(StringIds.compass_calibration_title),
                            context.getString(StringIds.compass_calibration_message),
                            "",
                            0,
                            context.getString(StringIds.compass_calibration_action),
                            "",
                            ""
                        )
                    )
                } else {
                    // Later failures: the sheet offers a retry action and the calibration action
                    // as a second choice.
                    view.showBottomSheet(
                        29,
                        BottomSheetInfo(
                            29,
                            context.getString(StringIds.compass_retry_title),
                            context.getString(StringIds.compass_retry_message),
                            "",
                            0,
                            context.getString(StringIds.compass_retry_action),
                            context.getString(StringIds.compass_calibration_action),
                            ""
                        )
                    )
                }
            }
        }
        // In the retry branch status keeps its earlier value, which is -1 unless an earlier check
        // passed.
        feature.status = status
    }


    /**
     * Maps a SensorManager status to a readable label for the extras text; the initial -1 and any
     * other unknown value give an empty string.
     */
    private fun getAccuracyName(value: Int): String {
        return when (value) {
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> "High"
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> "Low"
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> "Medium"
            SensorManager.SENSOR_STATUS_NO_CONTACT -> "No Contact"
            SensorManager.SENSOR_STATUS_UNRELIABLE -> "Un reliable"
            else -> ""
        }
    }


    /**
     * Looks up the default accelerometer and magnetometer; getDefaultSensor returns null when the
     * device has no such sensor.
     */
    private fun initSensors() {
        packageManager = context.getPackageManager()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (sensorManager != null) {
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }
    }

    private fun unregisterListeners() {
        sensorManager?.unregisterListener(this)
    }

    /**
     * Support depends only on the compass system feature and does not look at the sensor objects.
     */
    override fun isSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
    }

    override fun stopSensor() {
        unregisterListeners()
    }

    /**
     * Has three outcomes. With no compass feature, or when registering for the magnetometer
     * returns false (as it does for a null sensor), status -1 is sent to the view at once.
     * Otherwise the accuracy check runs after 5000 ms. The enable flag only chooses the thread it
     * runs on.
     */
    override fun setSensorEnabled(enable: Boolean) {
        initSensors()
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            status = -1
            feature.status = status
            view.setFeatureState(29, true)
        } else if (sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI) == false) {
            status = -1
            feature.status = status
            view.setFeatureState(29, true)
        } else {
            initSensors()
            if (enable) {
                // Handler on the main looper, so the delayed check runs on the UI thread.
                sensorHandler = Handler(Looper.getMainLooper())
            }
             if (enable) {
                 callback = Runnable {
                     Logger.debug("check compass For Activity Thread" + Thread.currentThread().id)
                     checkAccuracy()
                     // Removes any copy of this runnable still queued on the handler after the
                     // check.
                     sensorHandler?.removeCallbacks(callback!!)
                 }
                 sensorHandler?.postDelayed(
                    callback!!,
                    5000
                )
            }else{
                 Thread {
                     // The new thread needs its own looper because Looper.loop below blocks it
                     // until that looper quits.
                     Looper.prepare()
                     Logger.debug("check compass For Service Thread" + Thread.currentThread().id)
                     try {
                         // Blocks this worker thread, not the UI, for the same five-second window
                         // as the handler path.
                         Thread.sleep(5000)
                     } catch (e: InterruptedException) {
                         Logger.debug(e.localizedMessage)
                     }
                     checkAccuracy()
                     Looper.loop()
                }.start()
             }
        }
    }

    /**
     * Only the magnetometer's accuracy is kept, because checkAccuracy judges that value alone.
     * sensor!! throws if the framework passes null.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (sensor!!.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                this.accuracy = accuracy
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Copies the array because the framework may reuse the event's values array for
                // later events.
                System.arraycopy(event.values, 0, accelerometerValues, 0, event.values.size)
                accelerometerSet = true
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, magnetoValues, 0, event.values.size)
                magnetometerSet = true
                magnetoValues[0] = event.values[0]
                magnetoValues[1] = event.values[1]
                magnetoValues[2] = event.values[2]
                Logger.debug("Field:: X :${magnetoValues[0]} Y :${magnetoValues[1]} Z :${magnetoValues[2]} ".trimIndent())
                var I = FloatArray(9)
                var R = FloatArray(9)
                // Builds the 3x3 rotation matrix R, stored row by row, from the stored gravity and
                // field vectors.
                SensorManager.getRotationMatrix(R, I, accelerometerValues, magnetoValues)
                val zm = event.values.copyOf()

                // Logs R multiplied by the raw field vector, with each output component being one
                // row of R dotted with zm. Example: if R is the identity, the logged X, Y and Z
                // equal the raw readings.
                Logger.debug("Field2:: X :${zm[0] * R[0] + zm[1] * R[1] + zm[2] * R[2]} Y :${zm[0] * R[3] + zm[1] * R[4] + zm[2] * R[5]} Z :${zm[0] * R[6] + zm[1] * R[7] + zm[2] * R[8]} ".trimIndent())
            }
            else -> {
            }
        }
    }

}
