/*
 * Entry screen of a diagnosis run. onCreate reads diagnosis_type and the feature parameter, shows
 * a loading dialog and asks the presenter for device info. showCharacteristics, the view callback
 * for that info, saves the foldable flag and either requests the diagnosis config or goes straight
 * to showScanning. showScanning picks the test list, trims it on tablets, sends an analytics event
 * and swaps in a camera or feature fragment according to diagnosis_type. For the first fold test
 * set, fold handling keeps the device folded and then shows the instruction screen.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.camera.CameraXFragment
import app.camera.DiagnosisFeatureFragment
import app.databinding.DiagnosisSelectionActivityBinding
import app.diagnosis.tests.AnimationIds
import app.resources.LayoutIds
import app.diagnosis.tests.ViewIds
import logging.Logger

import diagnosis.features.DiagnosisConfigPresenter
import diagnosis.presenter.VelsaRenView
import diagnosis.ui.BaseDiagnosisActivity

import javax.inject.Inject

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.util.FragmentUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.isOnTablet
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent
import alrelio.consumer.diagnosissdk.USER_INITIATED_DIAGNOSIS
import alrelio.consumer.diagnosissdk.analytics.createActionEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.utils.getFullDiagnosisList
import alrelio.consumer.diagnosissdk.diagnosis.utils.removeTestsForTablets
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

class DiagnosisStartActivity : BaseDiagnosisActivity<DiagnosisSelectionActivityBinding>(), VelsaRenView {
  @Inject
  lateinit var readDeviceUtils: ReadDeviceUtils
  private val fragmentContainerId = ViewIds.diagnosisFragmentContainer
  private var diagnosisType = 0
  @Inject
  @JvmField
  var presenter: DiagnosisConfigPresenter? = null
  private var deviceCharacteristics: DeviceCharacteristics? = null
  private var featureParameter: DiagnosisFeatureParameter? = null
  private var foldObserved = false


  override fun initView() {
    toolbar.visibility = View.VISIBLE
    // The dialog opened here is closed in showCharacteristics through hideProgress.
    showProgress()
    presenter?.requestDeviceInfo()
  }


  override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
    injectorComponent.injectDependencies(this@DiagnosisStartActivity)
  }

  override fun getBaseView(): BaseView {
    return this@DiagnosisStartActivity
  }

  override fun getLayoutId(): Int {
    return LayoutIds.activityDiagnosisStart
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Extras are read before initView, because the device-info request can lead on to
    // showScanning, which reads diagnosisType and featureParameter.
    readIntentExtras()
    initView()
  }

  private fun ensureDiagnosisConfig() {
    if (featureParameter?.diagnosisConfig == null) {
      //requesting diagnosis config
      runNetworkDependentTask({
        presenter?.requestDiagnosisConfig()
      }, null)
    } else {
      //directly opening screen if diagnosis config is present
      showScanning()
    }
  }


  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(AnimationIds.backEnter, AnimationIds.backExit)
  }


  private fun readIntentExtras() {
    // With no intent, the fields keep their initial values, so diagnosisType stays 0 (the
    // CameraXFragment branch). With an intent that lacks the extra, it becomes
    // USER_INITIATED_DIAGNOSIS, which is 1.
    if (intent == null) return
    diagnosisType = intent.getIntExtra("diagnosis_type", USER_INITIATED_DIAGNOSIS)
    featureParameter = intent.getParcelableExtra("diagnosis_feature_parameter")
  }

  override fun hideProgress() {
    dismissLoadingDialog()
  }

  override fun showCharacteristics(deviceCharacteristics: DeviceCharacteristics?) {
    hideProgress()
    // Null characteristics count as a non-foldable device.
    this.deviceCharacteristics = deviceCharacteristics ?: DeviceCharacteristics().apply {
      foldable = false
    }
    // CameraActivity reads this flag to decide whether to observe the fold state.
    alrelioPref.putBoolean("IsFoldable", this.deviceCharacteristics?.foldable == true)
    ensureDiagnosisConfig()
  }

  override fun showProgress() {
    showLoadingDialog("", false)
  }

  private fun showFragment(containerFragment: Fragment) {
    // Skipped while finishing, so no fragment is swapped into a closing activity.
    if (!isFinishing)
      FragmentUtils.replaceFragmentWithoutAnimationStateLoss(fragmentManager = supportFragmentManager,
          containerViewId = fragmentContainerId, fragment = containerFragment, addToBackStack = false)
  }

  override fun showScanning() {
    // If the parameter has a feature list, it is copied into a new ArrayList. With no parameter or
    // no list, the full list from getFullDiagnosisList is used.
    var diagnosisFullList = featureParameter?.run {
      featureList?.let {
        ArrayList(it)
      }
    } ?: getFullDiagnosisList()
    // The tablet filter runs only on a non-null list, and its result replaces the list.
    if (isOnTablet(context) && diagnosisFullList != null) {
      diagnosisFullList = removeTestsForTablets(alrelioPref, diagnosisFullList)
      Logger.debug("Testing Executing DiagnosisStartActivity: $diagnosisFullList")
    }
    createActionEvent("diagnostics_started", "", screenName, flow)
    showDiagnosisFragment(diagnosisType, diagnosisFullList)
  }

  private fun showDiagnosisFragment(diagnosisType: Int, diagnosisFullList: java.util.ArrayList<String>?) {
    if (deviceCharacteristics?.foldable == true && !foldObserved) {
      observeFoldState()
    }
    when (diagnosisType) {
      // Type 0 opens CameraXFragment. Every other type, including USER_INITIATED_DIAGNOSIS, opens
      // DiagnosisFeatureFragment with false as its last argument.
      0 -> this@DiagnosisStartActivity.showFragment(CameraXFragment.newInstance(diagnosisFullList, diagnosisType, featureParameter))
      else -> this@DiagnosisStartActivity.showFragment(DiagnosisFeatureFragment.newInstance(diagnosisFullList, diagnosisType,
          featureParameter, false))
    }
  }

  override fun showToastMessage(toastMessage: String, isLengthLong: Boolean) {
    this@DiagnosisStartActivity.alrelioToast(toastMessage, 0, isLengthLong)
  }

  override fun shouldKeepDeviceFolded(): Boolean {
    // Same rule as in CameraActivity: only a parameter flagged as the first fold set asks for the
    // device to stay folded.
    return featureParameter?.isFirstSetOfFoldTests == true
  }

  override fun handleValidFoldState() {
    super.handleValidFoldState()
    // After the base handling, the instruction screen is shown only for the first fold set.
    if (shouldKeepDeviceFolded()) {
      showInstructionScreen(null)
    }
  }

  companion object {
    @JvmStatic
    fun createIntent(
      context: Context?, type: Int,
      diagnosisFeatureParameter: DiagnosisFeatureParameter?
    ): Intent {
      val intent =
        Intent(context, DiagnosisStartActivity::class.java)
      // These keys must match readIntentExtras, which reads them back.
      intent.putExtra("diagnosis_type", type)
      intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter)
      return intent
    }
  }
}
