/*
 * Full-screen host for a CameraCaptureFragment. onCreate hides the toolbar and reads the camera
 * side and feature parameter from the intent built by createIntent. It then adds the fragment with
 * face, barcode and hand analysers. When DiagnosisStartActivity has stored IsFoldable, it also
 * watches the fold state and finishes on an invalid one.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.camera.CameraCaptureFragment
import app.collections.stringListOf
import app.databinding.FrameBinding
import app.resources.LayoutIds
import app.diagnosis.tests.ViewIds
import logging.Logger

import diagnosis.ui.BaseDiagnosisActivity

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

class CameraActivity : BaseDiagnosisActivity<FrameBinding>() {
  private var cameraType = ""
  private var featureParameter: DiagnosisFeatureParameter? = null

  override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
    injectorComponent.injectDependencies(this)
  }


  override fun getBaseView(): BaseView? {
    return null
  }

  override fun getLayoutId(): Int {
    return LayoutIds.activityCamera
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isOfflineActive = true
    toolbar.visibility = View.GONE
    // The fragment is added only on first creation, because after recreation the fragment manager
    // restores it. Arguments are read on every creation, so the fold checks keep featureParameter.
    readArguments()
    if (savedInstanceState == null) {
      Logger.info("onCreate: Camera Type $cameraType")
      supportFragmentManager.beginTransaction()
          .replace(ViewIds.cameraFragmentContainer, CameraCaptureFragment.factory(cameraType, false,
              stringListOf("FaceAnalyser", "BarcodeAnalyser",
                  "HandAnalyser"), featureParameter))
          .commit()
    }
    // IsFoldable is written by DiagnosisStartActivity.showCharacteristics, so this check depends
    // on that screen having run first.
    if (alrelioPref.getBoolean("IsFoldable")) {
      observeFoldState()
    }
  }

  /**
   * Any invalid fold state ends the screen, whichever way isFolded points.
   */
  override fun handleInvalidFoldState(isFolded: Boolean) {
    finish()
  }

  override fun shouldKeepDeviceFolded(): Boolean {
    // True only when featureParameter exists and marks the first fold set; a null parameter gives
    // false.
    return featureParameter?.isFirstSetOfFoldTests == true
  }

  override fun showAppStatus() {
    // do nothing
  }

  private fun readArguments() {
    if (intent.extras != null) {
      // If extras are present but have no CameraType, this falls back to "front". If there are no
      // extras at all, cameraType stays empty.
      cameraType = intent.extras?.getString("CameraType", "front") ?: cameraType
      featureParameter =
          intent?.getParcelableExtra("diagnosis_feature_parameter")
    }
  }

  companion object {
    @JvmStatic
    fun createIntent(
      context: Context?,
      isBackCamera: Boolean,
      featureParameter: DiagnosisFeatureParameter?
    ): Intent {
      val intent = Intent(context, CameraActivity::class.java)
      // Only "back" or "front" is written, under the same key that readArguments reads.
      intent.putExtra("CameraType", if (isBackCamera) "back" else "front")
      intent.putExtra("diagnosis_feature_parameter", featureParameter)
      return intent
    }
  }
}
