/*
 * Runs a back-panel image check from saved bitmap to on-screen result. uploadBackPanel saves the
 * bitmap to a uniquely named PNG and sends it, with debug JSON and the view's parameters, as a
 * multipart request tagged "backPanelDiagnosis". When that succeeds, onSuccess passes the
 * classification straight to handleDiagnosisResult. If the view's shouldPushToDiagnosis flag, read
 * at upload time, was true, it first posts a diagnosis record tagged "postDiagnosisResults" and
 * carries the classification along in that call's params map. Errors and failures on either tag
 * end in the code-5 dialog.
 */
package app.backpanel

import android.content.Context
import android.graphics.Bitmap

import logging.Logger
import com.alrelio.kaspersky.welratia.R
import app.util.RandomSuffixFormatter
import app.network.ApiUrls

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import velsaren.service.VelsaRenService

import app.network.NetworkCalls

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.DateTimeUtils
import alrelio.base.sdk.util.buildDeviceDetails
import alrelio.base.sdk.util.toInt
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData

/**
 * Handles network results through the onSuccess, onError and onFailure overrides, telling its two
 * calls apart by their string tags.
 */
@BaseSdkActivityScope
class BackPanelDiagnosisPresenter(
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) : BaseMirrorTestPresenter(
    mAlrelioRepository,
    schedulerProvider,
    baseView,
    alrelioPref,
    context
) {

    private var alrelioRepository: VelsaRenService = mAlrelioRepository
    /**
     * The cast runs at construction, so a baseView that is not a MirrorTestView makes the
     * constructor throw.
     */
    private val view = baseView as MirrorTestView
    /**
     * Holds the file saved by the latest uploadBackPanel call, or null after a failed save.
     */
    private var imageFile: File? = null

    /**
     * The name is the prefix, a 14-digit local timestamp to the second, then the formatter's
     * output for one Math.random() draw. The random part keeps two calls within the same second
     * from clashing. ".png" is added only when the result does not already end with it.
     */
    private fun generateFileName(prefix: String): String {
        var time = prefix + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
        val randomNumber = Math.random()
        time += RandomSuffixFormatter.format(randomNumber)
        return if (!time.endsWith(".png")) "$time.png" else time
    }

    /**
     * Returns "" for a null bitmap or a null or empty name. uploadBackPanel treats that the same
     * as a null from putImage (or a null alrelioPref), so no file is uploaded.
     */
    private fun saveBitmap(bitmap: Bitmap?, fileName: String?): String? {
        return if (bitmap == null || fileName.isNullOrEmpty()) ""
        else alrelioPref?.putImage("Alrelio/CrackD", fileName, bitmap)
    }

    /**
     * The map is turned into JSON twice, once for the log and once for the body. A null value in
     * the map becomes a JSON null entry.
     */
    private fun buildJsonBody(data: HashMap<String, String?>): RequestBody {
        Logger.log("JSON Data: ${JSONObject(data as Map<*, *>)}")
        val jsonString = JSONObject(data as Map<*, *>).toString()
        return jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * The default "" message makes showErrorDialog fall back to the
     * issue_while_performing_diagnosis text in case 5.
     */
    private fun showErrorMessage(message: String? = "") {
        view.hideProgress()
        showErrorDialog(5, "", message)
    }

    private fun showMirrorTestResult(mirrorTestReferenceID: String?) {
        view.setActionEnabled(true, mirrorTestReferenceID)
    }

    /**
     * A non-empty DiagnosisUUID is shown as the title before the branch runs, and only the
     * postDiagnosisResults path supplies it.
     */
    private fun handleDiagnosisResult(response: AlrelioResponse<*>?, pojoResponse: DiagnosisResultData?) {
        view.hideProgress()
        pojoResponse?.DiagnosisUUID?.takeIf { it.isNotEmpty() }?.let {
            view.showTitle(it)
        }
        if (response != null && response.data != null) {
            val diagnosisDetails = response.data as VelsaRenResponse
            // A passed test with a detected device enables the action. A failed test goes to
            // handleNotPassed whether or not a device was detected. A passed test without a
            // detected device shows dialog 2.
            if (diagnosisDetails.deviceDetected && diagnosisDetails.screeenTestPassed) {
                showMirrorTestResult(diagnosisDetails.mirrorTestReferenceID)
            } else if (!diagnosisDetails.screeenTestPassed) {
                handleNotPassed(response)
            } else {
                showErrorDialog(2, "", response.message)
            }
        } else {
            // Missing response or data, as when the params map lacked "VelsaRenResponse", shows
            // dialog 5 with the server message if there is one.
            showErrorDialog(5, "", response?.message)
        }
    }

    /**
     * When checkDiagnosisRequired is false, no second request is made and the classification is
     * handled at once with no UUID.
     */
    private fun submitDiagnosisResults(response: AlrelioResponse<VelsaRenResponse>?, checkDiagnosisRequired: Boolean) {
        if (checkDiagnosisRequired) {
            view.showProgress()
            val resultParams = HashMap<String, Any?>().apply {
                val param = view.getVelsaRenParameters()
                put("ProductUniqueID", param?.productUniqueId)
                put("DownloadedDeviceUniqueKey", ReadDeviceUtils.getFilteredUniqueKey(context, alrelioPref))
                
                // Null when the response or its data is null, so the "Status" entry is then null
                // in the JSON.
                val mirrorTestStatus = response?.data?.screeenTestPassed?.toInt()
                
                put("MirrorTest", mapOf(
                    "Status" to mirrorTestStatus,
                    "MirrorTestReferenceID" to response?.data?.mirrorTestReferenceID
                ))
                
                // The reference ID is sent both inside the MirrorTest object and at the top level.
                put("MirrorTestReferenceID", response?.data?.mirrorTestReferenceID)
                // 1 when the screen test passed, otherwise 2
                put("status", if (response?.data?.screeenTestPassed == true) 1 else 2)
                // Uses the same 1-or-2 rule as "status", so a missing response counts as 2.
                put("overallResult", if (response?.data?.screeenTestPassed == true) 1 else 2)
                put("CreatedDate", DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context))
                put("type", "Custom Diagnosis")
                put("diagnosisSource", "User Initiated")
                put("userPrompted", false)
            }
            // The map returned here, not resultParams itself, is what the diagnosis request sends.
            val finalParams = buildDeviceDetails(resultParams, context, alrelioPref)
            // The classification response is put in the params map so onSuccess can hand it to
            // handleDiagnosisResult, since this reply does not carry it.
            NetworkCalls.makeCallWithParams(
                "postDiagnosisResults",
                alrelioRepository.getDiagnosisResult(finalParams),
                schedulerProvider,
                this,
                hashMapOf("VelsaRenResponse" to response)
            )
        } else {
            handleDiagnosisResult(response, null)
        }
    }

    private fun buildTextBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * This is the entry point, and its only caller-supplied input is the bitmap. All the other
     * fields come from the view, the preferences and ApiUrls when the call is made.
     */
    fun uploadBackPanel(bitmap: Bitmap?) {
        val fileName = generateFileName("BackPanel")
        val savedFilePath = saveBitmap(bitmap, fileName)
        // imageFile is replaced on every call; after a failed save it is cleared, so a file from
        // an earlier call is never uploaded again.
        if (savedFilePath.isNullOrEmpty().not()) {
            imageFile = savedFilePath?.let { File(it) }
        } else {
            imageFile = null
        }

        val reqFile = imageFile?.let {
            it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        }

        val body = reqFile?.let {
            MultipartBody.Part.createFormData("file", fileName, it)
        }

        // When this call's save fails, body is null and no request is made; no progress or error is
        // shown in that case.
        body?.let { imgBody ->
            // The classifier's root, taken from the settings (the crackd base is the root's
            // classify_v9/ endpoint).
            val topUrl = URI.create(ApiUrls.getCrackdBaseUrl()).resolve("../").toString()
            // Appended to the classifier root, this selects the back-panel endpoint next to
            // classify_v9/.
            val suffixUrl = "classify_back_v9/"

            alrelioRepository.submitVelsaRenWithImage(
                context.getString(R.string.serv_x_access_token), topUrl + suffixUrl,
                imgBody,
                buildJsonBody(view.getDebugData() ?: HashMap()),
                buildTextBody("(0.0, 0.0, 375.0, 667.0)"),
                buildTextBody(view.getVelsaRenParameters()?.consumerID ?: "0"),
                buildTextBody(view.getVelsaRenParameters()?.productUniqueId ?: "0"),
                buildTextBody(view.getVelsaRenParameters()?.consumerProductID ?: "0"),
                buildTextBody(alrelioPref?.restClientAppName ?: "")
            ).let {
                // The flag is read from the view now and arrives back in onSuccess through params.
                // A null flag there is treated as false.
                NetworkCalls.makeCallWithParams(
                    "backPanelDiagnosis",
                    it,
                    schedulerProvider,
                    this,
                    hashMapOf("CheckDiagnosisRequired" to view.getVelsaRenParameters()?.shouldPushToDiagnosis)
                )
            }
        }
    }

    /**
     * Only VelsaRenResponse data is handled; anything else does nothing. A null or empty
     * instruction list disables the action, and a non-empty one is passed to showScreenIssues.
     */
    private fun handleNotPassed(response: AlrelioResponse<*>) {
        if (response.data is VelsaRenResponse) {
            val velsaRenResponse = response.data as VelsaRenResponse
            if (!velsaRenResponse.screeenTestPassed) {
                if (velsaRenResponse.showUserInstructionsList == null) {
                    view.setActionEnabled(false, velsaRenResponse.mirrorTestReferenceID)
                    return
                }
                if (velsaRenResponse.showUserInstructionsList!!.isEmpty()) {
                    view.setActionEnabled(false, velsaRenResponse.mirrorTestReferenceID)
                    return
                }
            }
            // The !! cannot fail for a failed test, because the null case returned above.
            // handleDiagnosisResult calls this only when screeenTestPassed is false.
            view.showScreenIssues(velsaRenResponse.mirrorTestReferenceID ?: "", velsaRenResponse.showUserInstructionsList!!)
        }
    }

    /**
     * Progress is hidden for every tag, but only the two tags here lead to a dialog.
     */
    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        view.hideProgress()
        when (callTag) {
            "postDiagnosisResults",
            "backPanelDiagnosis" -> showErrorMessage()
        }
    }

    /**
     * The server's message, when present, replaces the default dialog text.
     */
    override fun onFailure(callTag: String?, serverResponse: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        view.hideProgress()
        when (callTag) {
            "postDiagnosisResults",
            "backPanelDiagnosis" -> showErrorMessage(serverResponse?.message)
        }
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        // Progress is hidden here even though submitDiagnosisResults may show it again straight
        // away for the second request.
        val isServiceCall = callTag == "backPanelDiagnosis"
        if (isServiceCall) {
            view.hideProgress()
            submitDiagnosisResults(
                response as AlrelioResponse<VelsaRenResponse>?,
                params?.get("CheckDiagnosisRequired") as Boolean? ?: false
            )
        } else if (callTag == "postDiagnosisResults") {
            view.hideProgress()
            // The classification response is not in this reply, so it comes back through the
            // params map that submitDiagnosisResults passed under "VelsaRenResponse"; this
            // reply's data only supplies the diagnosis UUID.
            handleDiagnosisResult(params?.get("VelsaRenResponse") as AlrelioResponse<*>?, response?.data as DiagnosisResultData?)
        }
    }

    /**
     * Only codes 1, 2, 5, 6, 7, 9, 11 and 13 show a dialog, and any other value does nothing. This
     * file itself uses only 2 and 5. requestParam is never read, and in cases 2 and 5 a non-empty
     * pojoMessage replaces the stock text.
     */
    fun showErrorDialog(backPanelResult: Int, requestParam: String?, pojoMessage: String?) {
        val leftButton = getStringById(R.string.serv_ok)
        when (backPanelResult) {
            1 -> {
                view.onResultText(getStringById(R.string.serv_not_looking_good))
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_not_looking_good), "", leftButton, getStringById(R.string.serv_try_again), 400, "", null)
            }
            2 -> {
                view.onResultText(getStringById(R.string.serv_oops))
                view.showCrackDialog(backPanelResult, if (pojoMessage.isNullOrEmpty()) getStringById(R.string.serv_some_issues_with_screen) else pojoMessage, getStringById(R.string.serv_oops), "", getStringById(R.string.serv_try_again), 400, "", null)
            }
            5 -> {
                view.showCrackDialog(backPanelResult, if (pojoMessage.isNullOrEmpty()) getStringById(R.string.issue_while_performing_diagnosis) else pojoMessage, "", leftButton, getStringById(R.string.serv_try_again), 400, "", null)
            }
            6 -> {
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_avoid_shaking_phone_when_scanning), getStringById(R.string.serv_dont_shake), "", getStringById(R.string.serv_try_again), 400, "", null)
            }
            7 -> {
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_license_issue_message), getStringById(R.string.serv_license_issue), "", getStringById(R.string.serv_try_again), 400, "", null)
            }
            9 -> {
                // Cases 9 and 13 pass 405 where the others pass 400.
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_no_response_from_server), "", leftButton, getStringById(R.string.serv_try_again), 405, "", null)
            }
            11 -> {
                view.onResultText(getStringById(R.string.serv_please_place_devise_horizantly))
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_fail_to_detect_the_devise_title), getStringById(R.string.serv_please_place_devise_horizantly), "", getStringById(R.string.serv_try_again), 400, "", null)
            }
            // This case builds its labels with context.getString directly, which does the same as
            // getStringById.
            13 -> {
                val btn_1lbl = context.getString(R.string.serv_yes)
                val btn_2lbl = context.getString(R.string.serv_try_again)
                view.showCrackDialog(backPanelResult, getStringById(R.string.serv_oops_there_is_some_issue_with_back_panel), "", btn_1lbl, btn_2lbl, 405, "", null)
            }
        }
    }

    /**
     * Resolves against the injected application context.
     */
    fun getStringById(id: Int): String {
        return context.getString(id)
    }
}
