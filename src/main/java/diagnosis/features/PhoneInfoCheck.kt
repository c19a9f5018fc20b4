/*
 * Collects the phone's identity: build properties, unique IDs from preferences and device
 * utilities, the Android version, and a root check, all written into the feature's PhoneEvent. The
 * test cannot fail; status is always 1 and feature 2 is always reported as passed. The private
 * root helpers feed isRooted, which runs once for the boolean and again for the display string.
 */
package diagnosis.features

import android.content.Context
import android.os.Build
import logging.Logger
import app.diagnosis.tests.StringIds
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class PhoneInfoCheck constructor(view: DiagnosisView,
                                 phoneInfo: DiagnosisFeature,
                                 context: Context,
                                 diagnosisFeatureParameter: DiagnosisFeatureParameter,
                                 alrelioPref: AlrelioPref)
    : DiagnosisFeatureBase(view, phoneInfo, diagnosisFeatureParameter, alrelioPref, context) {

  private var view: DiagnosisView = view
  private var phoneInfo: DiagnosisFeature = phoneInfo
  private var context: Context = context
  private var diagnosisFeatureParameter: DiagnosisFeatureParameter = diagnosisFeatureParameter
  private var alrelioPref: AlrelioPref = alrelioPref

  override fun runTest() {
    val phoneInfoEvent: PhoneEvent = if (phoneInfo.event != null && phoneInfo.event is PhoneEvent) {
      phoneInfo.event as PhoneEvent
    } else {
      PhoneEvent()
    }
 
    
    phoneInfoEvent.brand = Build.BRAND;
    phoneInfoEvent.device = Build.DEVICE;
    phoneInfoEvent.model = Build.MODEL;
    phoneInfoEvent.hardware = Build.HARDWARE;
    phoneInfoEvent.product = Build.PRODUCT;
    phoneInfoEvent.manufacturer = Build.MANUFACTURER;
    // isLava selects Build.DISPLAY as the software version; every other device gets
    // Build.VERSION.INCREMENTAL.
    phoneInfoEvent.softwareVersion = if (diagnosisFeatureParameter.isLava) Build.DISPLAY else Build.VERSION.INCREMENTAL
    phoneInfoEvent.apply {
      // The three ID reads share one try, so a throw stops there. If imei2 fails, imei1 stays set
      // and serial keeps its old value, while the fields below are filled either way.
      try {
        imei1 = alrelioPref.getProductUniqueID("")
        imei2 = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, alrelioPref)
        serial = ReadDeviceUtils.getSerialAndDoNotAskPermission(context, alrelioPref)
      } catch (exception: Exception) {
        Logger.log(" Exception : " + exception.message)
      }
      androidVersion = Build.VERSION.RELEASE
      SDKVersion = Build.VERSION.SDK_INT
      // The qualified calls reach this class's private helpers, not the event's own isRooted
      // property.
      this.isRooted = this@PhoneInfoCheck.isRooted()
      isRootedString = this@PhoneInfoCheck.getRootedString()
    }
    phoneInfo.status = 1
    phoneInfoEvent.status = phoneInfo.status
    phoneInfo.event = phoneInfoEvent
    view.setFeatureState(2, true)
  }

  private fun isTestKeysBuild(): Boolean {
    val tags = Build.TAGS
    // A null TAGS counts as not a test-keys build.
    return tags != null && tags.contains("test-keys")

  }

  private fun hasSuperuserFiles(): Boolean {
    val suFiles = arrayOf(
      "/system/app/Superuser.apk",
      "/sbin/su",
      "/system/bin/su",
      "/system/xbin/su",
      "/data/local/xbin/su",
      "/data/local/bin/su",
      "/system/sd/xbin/su",
      "/system/bin/failsafe/su",
      "/data/local/su",
      "/su/bin/su"
    )
    return suFiles.any { File(it).exists() }
  }

  private fun hasSuBinary(): Boolean {
    var process: Process? = null
    return try {
      // Any line printed by which means su was found. Any throwable, such as a missing which
      // binary, counts as not found, and the process is destroyed in every case.
      process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
      val stdIn = BufferedReader(InputStreamReader(process!!.inputStream))
      stdIn.readLine() != null
    } catch (ignored: Throwable) {
      false
    } finally {
      process?.destroy()
    }
  }

  /**
   * The checks short-circuit in this order, so a process is spawned only when the build-tag and
   * file checks both find nothing.
   */
  private fun isRooted() = isTestKeysBuild() || hasSuperuserFiles() || hasSuBinary()

  private fun getRootedString() = if (isRooted()) {
    context.getString(StringIds.serv_yes)
  } else {
    context.getString(StringIds.serv_no)
  }
}
