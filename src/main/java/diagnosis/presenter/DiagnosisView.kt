/*
 * Contract a diagnosis screen fulfils for its presenters. Single features are addressed by Int
 * index for state, errors, hiding and bottom sheets, while list, progress, loading, results and
 * tracking calls act on the whole screen.
 */
package diagnosis.presenter

import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.HashMap
import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature

interface DiagnosisView : BaseView {
    fun setFeatureState(index: Int, enabled: Boolean)
    fun updateProgress(progress: Int)
    fun showFeatureList(uiFeatureList: ArrayList<DiagnosisFeature>)

    fun showLoading()
    fun hideFeature(index : Int)
    fun showFeatureError(index : Int)
    fun showResults()

    fun showBottomSheet(index : Int, bottomSheetInfo: BottomSheetInfo)
    fun getActivity(): AppCompatActivity

    /**
     * Both the event name and the parameter map may be null.
     */
    fun trackEvent(eventName: String?, eventParams: HashMap<String, Any?>?)

    fun isPermissionGranted(): Boolean
}
