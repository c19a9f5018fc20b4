/*
 * Uploads a device invoice image for a consumer product, attaches the uploaded file to that
 * product's documents, and fetches a product's bill documents. uploadDeviceInvoice hands the image
 * to DocumentUploader with an UploadCallback. That callback turns the returned DocumentUpload into
 * one AttachFile and calls uploadProductDocuments, which sends the add request with this object as
 * listener. Requests show a loading dialog first, and every listener method here dismisses it and
 * passes the outcome on to the listener given to the constructor.
 */
package app.alveria

import android.graphics.Bitmap
import com.alrelio.kaspersky.welratia.R
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.consumer.api.ApiResponseListener
import logging.Logger
import app.config.RequestSubscriber
import preferences.ServifyPreferences
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.DocumentUpload
import alrelio.android.consumer.webservice.model.AlrelioResponse
import analytics.AnalyticsManager
import app.request.DocumentUploader

/**
 * Acts as its own ApiResponseListener for the requests it starts, so the activity's loading dialog
 * is handled here before the outcome reaches the outer listener.
 */
class ProductDocumentUploader(context: BaseActivity,
                              analyticsManager: AnalyticsManager,
                              apiCallbacks: ApiResponseListener) : ApiResponseListener {

    private var activity: BaseActivity = context
    private var analytics: AnalyticsManager = analyticsManager
    /**
     * Receives every outcome this object gets, after the loading dialog has been dismissed.
     */
    private var callbacks: ApiResponseListener = apiCallbacks

    // Adds the uploaded invoice image to the product's documents.
    private class UploadCallback(private val product: ConsumerProduct,
                                 private val uploader: ProductDocumentUploader)
        : RequestSubscriber.DefaultApiListener() {

        override fun onSuccess(callTag: String, response: AlrelioResponse<*>, map: HashMap<String, Any?>?) {
            // The cast throws ClassCastException if the upload response carries data of any other
            // type.
            val upload = response.data as DocumentUpload
            val files = arrayListOf<AttachFile>()
            // The new file takes its path and name from the upload result and its brand and
            // product IDs from the product, and starts as not synced.
            val file = AttachFile().apply {
                filePath = upload.uploadURL
                fileName = upload.docuuid
                type = "image"
                syncStatus = false
                id = 2
                brandID = product.brandId
                consumerProductID = product.consumerProductID
                productOfflineID = product.productOfflineID
            }
            files.add(file)

            // The private method is reachable here because this class is nested in
            // ProductDocumentUploader.
            uploader.uploadProductDocuments(files, product)
        }
    }

    private fun uploadProductDocuments(list: ArrayList<AttachFile>, product: ConsumerProduct) {
        Logger.info("addProductDocuments called")
        activity.showLoadingDialog(activity.getString(R.string.processing), false)
        val map = hashMapOf<String, Any?>()
        map["ConsumerProduct"] = product
        // This tag must match the one onFailure checks, or a failed add shows the generic error
        // toast instead of the upload-failed one.
        RequestSubscriber.subscribeRequest("addProductDocumets",
            activity.baseActivityComponent.remoteDataSource.addProductDocuments(list), activity.baseActivityComponent.schedulerProvider, this, map)

    }

    fun fetchBillDocuments(consumerProductId: Int) {
        Logger.info("getBillDocuments called")
        activity.showLoadingDialog(activity.getString(R.string.processing), false)
        val map = hashMapOf<String, Any?>()
        // The map is used as the request parameters and is also handed to subscribeRequest with
        // the tag.
        map["ConsumerProductID"] = consumerProductId
        activity.showLoadingDialog("", false)
        RequestSubscriber.subscribeRequest("getBillDocuments",
            activity.baseActivityComponent.remoteDataSource.getBillDocuments(map), activity.baseActivityComponent.schedulerProvider, this, map)

    }

    fun uploadDeviceInvoice(bitmap: Bitmap?, product: ConsumerProduct?, alrelioPref: ServifyPreferences) {
        // When either argument is null nothing happens: no dialog, no request and no callback.
        if (bitmap != null && product != null) {
            val uploader = DocumentUploader(activity, UploadCallback(product, this))
            uploader.uploadBitmap(ImageUtilityActivity.capturedBitmap, alrelioPref,
                "ConsumerProductID", product.consumerProductID,
                "ConsumerProductDocument", "DeviceInvoice")
        }
    }

    override fun deleteSubscriberOnComplete(callTag: String?, subscriber: Disposable?) {
        activity.dismissLoadingDialog()
        callbacks.deleteSubscriberOnComplete(callTag, subscriber)
    }

    override fun onError(callTag: String?, e: Throwable?, map: HashMap<String, Any?>) {
        activity.dismissLoadingDialog()
        activity.alrelioToast(activity.getString(R.string.something_went_wrong), 0, true)
        callbacks.onError(callTag, e, map)
    }

    /**
     * The outer listener is told before the toast is shown.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any?>) {
        activity.dismissLoadingDialog()
        callbacks.onFailure(callTag, response, map)

        // For the tag "addProductDocumets" the toast is file_upload_failed; for "getBillDocuments"
        // or any other tag it is something_went_wrong.
        if (callTag == "addProductDocumets") {
            activity.alrelioToast(activity.getString(R.string.file_upload_failed), 0, true)
        } else {
            activity.alrelioToast(activity.getString(R.string.something_went_wrong), 0, true)
        }
    }

    override fun onSessionExpired() {
        activity.dismissLoadingDialog()
        callbacks.onSessionExpired()
    }

    /**
     * Unlike onError and onFailure, success shows no toast and only forwards the response with its
     * map.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>, map: HashMap<String, Any?>) {
        activity.dismissLoadingDialog()
        callbacks.onSuccess(callTag, response, map)
    }
}
