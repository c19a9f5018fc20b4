/*
 * Uploads either a bitmap or a file already on disk as a multipart form to the document service
 * URL, then relays the outcome to the caller's listener. The class is itself an
 * ApiResponseListener placed between RequestSubscriber and callbacks. Each upload shows a
 * processing dialog and subscribes under the name uploadDocsGeneric. Every result callback
 * dismisses that dialog before forwarding to callbacks, and the error and failure paths also show
 * a toast.
 */
package app.request

import android.graphics.Bitmap
import android.widget.Toast
import com.alrelio.kaspersky.welratia.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.consumer.api.ApiResponseListener
import preferences.ServifyPreferences
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.util.AuthorizationUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.config.AppConfigHelper
import app.config.RequestSubscriber

class DocumentUploader(context: BaseActivity, apiCallbacks: ApiResponseListener) : ApiResponseListener {
    private val activity = context
    private val callbacks = apiCallbacks
    private val prefix = "CON-"

    /**
     * The processing dialog appears before the null check, so a null bitmap shows and dismisses it
     * and sends nothing.
     */
    fun uploadBitmap(refBitmap: Bitmap?, alrelioPref: ServifyPreferences, entityType: String, EntityId: Int, documentType: String, clientName: String){
        activity.showLoadingDialog(activity.getString(R.string.processing), false)
        if (refBitmap == null) {
            activity.dismissLoadingDialog()
            return
        }
        // The name is fourteen timestamp digits, then a random 0 to 99, then .png; two saves in
        // the same second clash only when the random numbers match.
        val fileName = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()) + Random.nextInt(0, 100) + ".png"

        //save the bitmap to file
        alrelioPref.saveImage("Alrelio", fileName, refBitmap)
        // The uploaded file is whatever getImagePath() returns after saveImage; fileName itself is
        // only handed to saveImage.
        val requestFile = File(alrelioPref.getImagePath())
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // clientRefId is regenerated for each upload from the CON- prefix and
        // getRandomHexString(12). The file part's filename is the full image path, not fileName.
        val httpRequestBody = bodyBuilder
            .addFormDataPart("entity-type", entityType)
            .addFormDataPart("entity-id", EntityId.toString())
            .addFormDataPart("docType", documentType)
            .addFormDataPart("clientName", clientName)
            .addFormDataPart("clientRefId", prefix + AuthorizationUtils.getRandomHexString(12))
            .addFormDataPart("file", alrelioPref.getImagePath(), requestFile.asRequestBody(
                "${MultipartBody.FORM}/*".toMediaTypeOrNull()))
            .build()

        // The request is subscribed with this object as listener and null params, so the callbacks
        // below see null apiParams and can tell this request apart by the uploadDocsGeneric name.
        RequestSubscriber.subscribeRequest(
            "uploadDocsGeneric",
            activity.baseActivityComponent.remoteDataSource.uploadDocument("consumerAndroid", AppConfigHelper.getDocServiceUrl(), httpRequestBody),
            activity.baseActivityComponent.schedulerProvider,
            this, null
        )
    }

    /**
     * Builds the same form as uploadBitmap, but for the file at filePath, which also serves as the
     * file part's filename.
     */
    fun uploadFile(filePath:String, entityType: String, EntityId: Int, documentType: String, clientName: String){
        activity.showLoadingDialog(activity.getString(R.string.processing), false)
        val requestFile = File(filePath)
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val httpRequestBody = bodyBuilder
            .addFormDataPart("entity-type", entityType)
            .addFormDataPart("entity-id", EntityId.toString())
            .addFormDataPart("docType", documentType)
            .addFormDataPart("clientName", clientName)
            .addFormDataPart("clientRefId", prefix + AuthorizationUtils.getRandomHexString(12))
            .addFormDataPart("file", filePath, requestFile.asRequestBody("${MultipartBody.FORM}/*".toMediaTypeOrNull()))
            .build()

        RequestSubscriber.subscribeRequest(
            "uploadDocsGeneric",
            activity.baseActivityComponent.remoteDataSource.uploadDocument("consumerAndroid", AppConfigHelper.getDocServiceUrl(), httpRequestBody),
            activity.baseActivityComponent.schedulerProvider,
            this, null
        )
    }

    /**
     * Shows a generic toast, then forwards to callbacks.
     */
    override fun onError(apiName: String?, error: Throwable?, apiParams: HashMap<String, Any>?) {
        activity.dismissLoadingDialog()
        activity.alrelioToast(activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true)
        callbacks.onError(apiName, error, apiParams)
    }

    override fun onFailure(
        apiName: String?,
        alrelioResponse: AlrelioResponse<*>?,
        apiParams: HashMap<String, Any>?
    ) {
        activity.dismissLoadingDialog()
        callbacks.onFailure(apiName, alrelioResponse, apiParams)
        // Both upload methods subscribe as uploadDocsGeneric, so the generic message appears only
        // for another request name. Unlike onError, callbacks are notified here before the toast.
        if(apiName.equals("uploadDocsGeneric"))
            activity.alrelioToast(activity.getString(R.string.file_upload_failed), Toast.LENGTH_SHORT, true)
        else
            activity.alrelioToast(activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true)

    }

    /**
     * No toast is shown here; session handling is left to the caller's listener.
     */
    override fun onSessionExpired() {
        activity.dismissLoadingDialog()
        callbacks.onSessionExpired()
    }

    override fun onSuccess(
        apiName: String?,
        alrelioResponse: AlrelioResponse<*>?,
        apiParams: HashMap<String, Any>?
    ) {
        activity.dismissLoadingDialog()
        callbacks.onSuccess(apiName, alrelioResponse, apiParams)
    }

    /**
     * The dialog is left as it is, because this callback only reports subscriber cleanup.
     */
    override fun deleteSubscriberOnComplete(apiName: String?, apiSubscriber: Disposable?) {
        callbacks.deleteSubscriberOnComplete(apiName, apiSubscriber)
    }
}
