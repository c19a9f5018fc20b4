/*
 * Runs the proximity test across repeated runTest calls and the user's answers to bottom sheets.
 * The light listener, registered from init, shows whether light readings respond and whether the
 * baseline is dark; a dark or missing baseline shows a prompt or heads-up sheet instead of
 * testing. After that, the test either holds a proximity screen-off wake lock and treats a display
 * change as being covered, or listens to the proximity sensor, with a 15 second timeout either
 * way.
 */
package diagnosis.features

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.diagnosis.tests.StringIds
import logging.Logger
import com.google.gson.Gson
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.StatusFeaturePresenter
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.base.sdk.util.tryIgnore

/**
 * Both nullable parameters are forced with !!, so passing null throws during construction.
 */
class ProximityCheck(
  diagnosisActivityView: DiagnosisView,
  proximity: DiagnosisFeature,
  context: Context,
  diagnosisFeatureParameter: DiagnosisFeatureParameter?,
  alrelioPref: AlrelioPref?
) : StatusFeaturePresenter(diagnosisActivityView, proximity, diagnosisFeatureParameter!!, alrelioPref!!, context),
  SensorEventListener {
    companion object {
    }

  private var view: DiagnosisView
  private var proximityFeature: DiagnosisFeature
  private var context: Context
  private var initialValue: Float
  private var currentValue: Float
  private var initialShown: Boolean
  private var proximitySensor: Sensor? = null
  private var lightSensor: Sensor? = null
  private var sensorManager: SensorManager? = null
  /**
   * sensorStatus is -100 while unknown and -1 when the light sensor is missing or unregistered. It
   * becomes 1 once a strong light change is seen, and updateStatus turns a leftover -100 into -1.
   */
  private var sensorStatus: Int
  private var powerManager: PowerManager
  private var displayManager: DisplayManager
  private var wakeLock : PowerManager.WakeLock? = null
  private var handler: Handler? = null
  private var running: Runnable? = null
  private var statusEvent = StatusEvent()

  // A display change while the proximity wake lock is held means the screen was covered
  private val displayListener = object : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {}
    override fun onDisplayChanged(displayId: Int) {
      onProximityNear()
    }

    override fun onDisplayRemoved(displayId: Int) {}
  }

  init {
    this.view = diagnosisActivityView
    this.proximityFeature = proximity
    this.context = context
    this.initialValue = -100f
    this.currentValue = -100f
    this.initialShown = false
    this.sensorStatus = -100
    this.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    wakeLock = powerManager.newWakeLock(
      PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "lock:proximity_screen_off"
    )
    if (sensorManager != null) {
      proximitySensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
      lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
      if (lightSensor == null) {
        sensorStatus = -1
      }
      // Light readings start in init so a baseline exists before the first runTest; registration
      // fails with a null sensor, which also marks sensorStatus -1.
      if (!sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST)) {
        sensorStatus = -1
      }
    }
    handler = Handler(Looper.getMainLooper())
  }

  override fun getStatusEvent(): StatusEvent {
    return statusEvent
  }

  /**
   * This is reached from a near proximity reading or a display change. It first tears down
   * listeners, the wake lock and the pending timeout, so no timeout sheet follows, then records
   * status 1.
   */
  private fun onProximityNear() {
    refreshStatus()
    proximityFeature.status = 1
    updateStatus()
    view.setFeatureState(25, true)
  }

  private fun buildPromptSheet(): BottomSheetInfo {
    val bottomSheetInfo = BottomSheetInfo()
    bottomSheetInfo.id = 25
    bottomSheetInfo.title = context.getString(StringIds.proximity_prompt_title)
    bottomSheetInfo.btnRightText = context.getString(StringIds.proximity_prompt_button)
    return bottomSheetInfo
  }

  private fun buildHeadsUpSheet(): BottomSheetInfo {
    val bottomSheetInfo = BottomSheetInfo()
    bottomSheetInfo.id = 445
    bottomSheetInfo.title = context.getString(StringIds.proximity_retry_title)
    bottomSheetInfo.btnLeftText = context.getString(StringIds.serv_yes)
    bottomSheetInfo.btnRightText = context.getString(StringIds.proximity_retry_button)
    return bottomSheetInfo
  }

  private fun buildTimeoutSheet(): BottomSheetInfo {
    val bottomSheetInfo = BottomSheetInfo()
    bottomSheetInfo.id = 25
    bottomSheetInfo.title = context.getString(StringIds.proximity_timeout_title)
    bottomSheetInfo.btnLeftText = context.getString(StringIds.serv_yes)
    bottomSheetInfo.btnRightText = context.getString(StringIds.serv_no)
    return bottomSheetInfo
  }

  private fun registerProximitySensor() {
    proximitySensor?.let {
      // A null result, when there is no sensor manager, counts as success like true. Only false or
      // a missing proximity sensor records status -1, and feature 25 is still reported as done.
      if (sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL) != false) {
        scheduleTimeout()
      } else {
        proximityFeature.status = -1
        updateStatus()
        view.setFeatureState(25, true)
      }
    } ?: let {
      Logger.log("Proximity null")
      proximityFeature.status = -1
      updateStatus()
      view.setFeatureState(25, true)
    }
  }

  private fun updateStatus() {
    if (sensorStatus == -100) {
      sensorStatus = -1
    }
    // A status of 2 already on the event is never overwritten; any other value is replaced by the
    // light result.
    if (statusEvent.status == null || statusEvent.status != 2) {
      statusEvent.status = sensorStatus
    }
  }

  private fun showSheet() {
    view.showBottomSheet(
      25, if (initialShown) {
      buildHeadsUpSheet()
    } else {
      buildPromptSheet()
    })
    // Resetting the baseline makes the next light reading a fresh baseline.
    initialValue = -100f
    view.updateProgress(1)
  }

  private fun scheduleTimeout() {
    running = Runnable { onTimeout() }
    // The 15000 ms delay matches the wake lock timeout.
    handler?.postDelayed(running!!, 15000L)
  }

  private fun onTimeout() {
    refreshStatus()
    view.showBottomSheet(25, buildTimeoutSheet())
  }

  override fun runTest() {
    // refreshStatus unregisters every listener, so each run registers the light listener again.
    sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST)
    when {
      // A baseline under 5 holds the test back, and so does having no reading, since -100 is also
      // under 5. The first time shows the prompt sheet and later times the heads-up sheet, which
      // is skipped once the event status is 2. A status of -1 or a brighter baseline goes straight
      // to testing.
      sensorStatus != -1 && initialValue < 5 && !initialShown -> {
        showSheet()
        initialShown = true
      }
      sensorStatus != -1 && initialValue < 5 && initialShown && statusEvent.status != 2 -> showSheet()
      else -> {
        view.updateProgress(2)
        // The wake-lock route needs API 27 or later and support for the screen-off level. Any
        // earlier lock and display listener are cleared first, and with reference counting off,
        // one release frees the lock.
        if (wakeLock != null &&
          android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O &&
          powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
        ) {
          releaseWakeLock()
          displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
          wakeLock?.setReferenceCounted(false)
          wakeLock?.acquire(15000L)
          scheduleTimeout()
        } else {
          registerProximitySensor()
        }
      }
    }
  }

  override fun refreshStatus() {
    stopSensors()
    if (running != null) {
      handler?.removeCallbacks(running!!)
    }
    sensorManager?.unregisterListener(this)
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
  override fun onSensorChanged(sensorEvent: SensorEvent) {
    // A reading below the maximum range counts as near; a reading equal to the maximum counts as
    // far.
    if (sensorEvent.sensor.type == Sensor.TYPE_PROXIMITY && sensorEvent.values[0] < sensorEvent.sensor.maximumRange) {
      Logger.log(Gson().toJson(sensorEvent.sensor.maximumRange))
      onProximityNear()
    }
    if (sensorEvent.sensor.type == Sensor.TYPE_LIGHT) {
      if (initialValue == -100f) {
        initialValue = sensorEvent.values[0]
      } else {
        currentValue = sensorEvent.values[0]
      }
      // A strong change in light level marks the sensor as responding
      if (currentValue != -100f && sensorStatus != 1) {
        // Either value falling under a fifth of the other counts. A baseline of 100 and a reading
        // of 15 sets status 1 because 15 < 20, and 3 against 20 does too because 3 < 4.
        if (currentValue < (initialValue * 0.2) || initialValue < (currentValue * 0.2)) {
          Logger.log("XInitial: ${initialValue}XCurrent: $currentValue")
          sensorStatus = 1
        }
      }
    }
  }

  fun releaseWakeLock() {
    if (wakeLock?.isHeld == true) {
      wakeLock?.release()
    }
    // Teardown always tries to unregister the display listener, even if it was never registered,
    // and any failure is ignored.
    tryIgnore {
      displayManager.unregisterDisplayListener(displayListener)
    }
  }

  fun stopSensors() {
    sensorManager?.unregisterListener(this)
    releaseWakeLock()
  }

  override fun isSupported(): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)
  }
}
