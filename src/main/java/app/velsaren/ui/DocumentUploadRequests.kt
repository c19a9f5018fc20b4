/*
 * Builds a multipart document upload and hands it to the shared network helper, returning the
 * Disposable of the running call. createUploadRequest wraps the file at filePath as the "file"
 * part. It also turns each text field of DocServiceParam into a plain-text body through
 * createBodyText, and resolves the upload path against the base URL. It then passes all of this to
 * VelsaRenService.uploadDocument, and the response reaches apiCallbacks through NetworkCalls.
 */
package app.velsaren.ui

import java.io.File
import java.net.URI
import app.network.ApiUrls
import app.network.NetworkCalls
import velsaren.service.VelsaRenService
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.util.AuthorizationUtils
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun createUploadRequest(
    callTag: String,
    filePath: String,
    docServiceParam: DocServiceParam,
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    apiCallbacks: ApiCallbacks,
    params: java.util.HashMap<String, Any>?
): Disposable {

    val file = File(filePath)
    val fileparams = file.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
    val fileupload = MultipartBody.Part.createFormData("file", file.name, fileparams)
    val token = docServiceParam.authorization
    val clientType = docServiceParam.module

    val endUrl = "internal/document/upload"
    // URI.resolve replaces the last path segment when the base path lacks a trailing slash: a base
    // path of "/api/v1/" gives "/api/v1/internal/document/upload", but "/api/v1" gives
    // "/api/internal/document/upload".
    val combined =
        URI.create(ApiUrls.getBaseUrl()).resolve(endUrl)
    val url = combined.toString()

    // Unset optional fields stay null here and are passed to uploadDocument as null, not as empty
    // text.
    val docType = docServiceParam.docType?.let { createBodyText(it) }
    val clientName = docServiceParam.clientName?.let { createBodyText(it) }
    val clientType1 = docServiceParam.clientType?.let { createBodyText(it) }
    // Always sent. If clientRefIdPrefix is null, the Kotlin template yields "null-" followed by
    // the random hex string.
    val clientRefId = createBodyText("${docServiceParam.clientRefIdPrefix}-" + AuthorizationUtils.getRandomHexString(16))
    val entityType = docServiceParam.entityType?.let { createBodyText(it) }
    val entityId = docServiceParam.entityID?.let { createBodyText(it) }

    // The module value goes in the clientType parameter position, while the body field named
    // clientType is clientType1.
    val request = mAlrelioRepository.uploadDocument(token, clientType, url, fileupload, docType, entityType, entityId, clientName, clientType1, clientRefId)

    return NetworkCalls.makeCallWithParams(
        callTag,
        request,
        schedulerProvider,
        apiCallbacks,
        params
    )
}

private fun createBodyText(text: String): RequestBody {
    return text.toRequestBody("text/plain".toMediaTypeOrNull())
}
