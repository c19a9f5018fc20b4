/*
 * Implements VelsaRenService by delegating each call to a wrapped VelsaRenRemoteService. Every
 * method passes its arguments through unchanged and in the same order, and returns the delegate's
 * stream as it is. Any threading, retries or error mapping must therefore happen in the caller or
 * in the delegate. Most calls return Flowable<AlrelioResponse<T>>, with uploadImage and
 * classifyImage as the exceptions. Passing a different delegate to the constructor redirects every
 * call at once, because nothing else here holds state.
 */
package velsaren.service

import app.network.VelsaRenRemoteService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DataStoreResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactorCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.data.models.DeviceAtlasData
import alrelio.consumer.mirrortestsdk.data.models.DeviceToken
import alrelio.consumer.mirrortestsdk.data.models.Session
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The delegate is the only state, and it is fixed at construction because it is a private val.
 */
class VelsaRenServiceWrapper(private val service: VelsaRenRemoteService) : VelsaRenService {
    /**
     * Takes no arguments, so the delegate alone decides what the request contains.
     */
    override fun getCrackDConfig(): Flowable<AlrelioResponse<CrackDConfig>> {
        return service.getCrackDConfig()
    }

    override fun postParams(params: HashMap<String, Any?>): Flowable<AlrelioResponse<String>> {
        return service.postParams(params)
    }

    /**
     * A null map is forwarded as null, not replaced by an empty map. getDeviceCharacteristics,
     * getQuadaRexConfig, getFormFactorCharacteristics, getDeviceAtlasData and fetchRawResponse
     * treat their nullable maps the same way.
     */
    override fun createSession(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<Session>> {
        return service.createSession(map)
    }

    /**
     * Unlike the others, this returns Completable rather than a Flowable of a AlrelioResponse, so callers get
     * no response body.
     */
    override fun uploadImage(url: String, image: RequestBody): Completable {
        return service.uploadImage(url, image)
    }

    override fun getDeviceCharacteristics(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceCharacteristics>> {
        return service.getDeviceCharacteristics(map)
    }

    /**
     * Returns the same DiagnosisResultData type as getDiagnosisSummary, but through the delegate's
     * own getDiagnosisResult call.
     */
    override fun getDiagnosisResult(params: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>> {
        return service.getDiagnosisResult(params)
    }

    /**
     * Many parameters share the type RequestBody, so swapping two of them, such as consumerIDBody
     * and productUniqueID, still compiles but sends each value under the wrong part. The order
     * here must match the delegate's parameter order.
     */
    override fun submitVelsaRen(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part,
        imageFileRed: MultipartBody.Part,
        imageFileBlue: MultipartBody.Part,
        imageFileGreen: MultipartBody.Part,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>> {
        // Fourteen arguments go through in declaration order: the token, the URL, four image
        // parts, then eight RequestBody fields.
        return service.submitVelsaRen(
            xAccessToken,
            url,
            imageFile,
            imageFileRed,
            imageFileBlue,
            imageFileGreen,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            consumerProductID,
            appName
        )
    }

    /**
     * Classification comes back as a bare ClassifyResponse, not wrapped in AlrelioResponse like
     * the other calls.
     */
    override fun classifyImage(param: HashMap<String, Any?>): Flowable<ClassifyResponse> {
        return service.classifyImage(param)
    }

    override fun getDiagnosisSummary(params: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>> {
        return service.getDiagnosisSummary(params)
    }

    /**
     * Takes a non-null map, unlike the config and characteristics lookups that accept null.
     */
    override fun getFinalAssessment(param: HashMap<String, Any?>): Flowable<AlrelioResponse<FinalAssessmentResponse>> {
        return service.getFinalAssessment(param)
    }

    /**
     * Unlike the submit calls, the credentials here are appID and appKey, not an access token.
     * Both, along with every body except file, may be null and are forwarded as null.
     */
    override fun uploadDocument(
        appID: String?,
        appKey: String?,
        url: String,
        file: MultipartBody.Part,
        mMetaData: RequestBody?,
        deviceSizeBody: RequestBody?,
        consumerIDBody: RequestBody?,
        productUniqueID: RequestBody?,
        qrSizeBody: RequestBody?,
        qrFrameBody: RequestBody?
    ): Flowable<AlrelioResponse<DocumentDetails>> {
        // The file part is the only required body; the delegate receives the same nullable values
        // it was given.
        return service.uploadDocument(
            appID,
            appKey,
            url,
            file,
            mMetaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody
        )
    }

    override fun getQuadaRexConfig(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<QuadaRexConfig>> {
        return service.getQuadaRexConfig(map)
    }

    override fun getImageAnalysisJourney(param: HashMap<String, Any?>): Flowable<AlrelioResponse<ImageAnalysisJourneyDetails>> {
        return service.getImageAnalysisJourney(param)
    }

    /**
     * Returns a DeviceToken wrapped in AlrelioResponse; this class does no caching, so each call
     * reaches the delegate.
     */
    override fun getDeviceToken(param: HashMap<String, Any?>): Flowable<AlrelioResponse<DeviceToken>> {
        return service.getDeviceToken(param)
    }

    override fun getFormFactorCharacteristics(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceFormFactorCharacteristics>> {
        return service.getFormFactorCharacteristics(map)
    }

    /**
     * Same order as submitVelsaRen, but sends an image URL body in place of the four image
     * parts.
     */
    override fun submitVelsaRenByUrl(
        xAccessToken: String,
        url: String,
        imageUrl:  RequestBody,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>> {
        return service.submitVelsaRenByUrl(
            xAccessToken,
            url,
            imageUrl,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            consumerProductID,
            appName
        )
    }

    override fun getDeviceAtlasData(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceAtlasData>> {
        return service.getDeviceAtlasData(map)
    }

    /**
     * Sends one image part and, compared with submitVelsaRen, leaves out qrSizeBody and
     * qrFrameBody. The rest of the order matches.
     */
    override fun submitVelsaRenWithImage(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>> {
        return service.submitVelsaRenWithImage(
            xAccessToken,
            url,
            imageFile,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            consumerProductID,
            appName
        )
    }

    /**
     * The payload type is Any, so callers must cast the data themselves, and a wrong guess fails
     * only at the cast.
     */
    override fun fetchRawResponse(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<Any>> {
        return service.fetchRawResponse(map)
    }

    /**
     * screenDetectionModelName is a list of bodies placed between qrFrameBody and
     * consumerProductID. The same list instance is handed to the delegate.
     */
    override fun submitVelsaRenWithScreens(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        screenDetectionModelName: ArrayList<RequestBody>,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>> {
        // The order matches submitVelsaRen after the single image part, with the screen-model list
        // inserted before consumerProductID.
        return service.submitVelsaRenWithScreens(
            xAccessToken,
            url,
            imageFile,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            screenDetectionModelName,
            consumerProductID,
            appName
        )
    }

    /**
     * Like the other map-taking calls, the parameter map goes through as the same instance, so
     * changes the caller makes to it before the delegate reads it are seen by the delegate.
     */
    override fun storeData(param: HashMap<String, Any?>): Flowable<AlrelioResponse<DataStoreResponse>> {
        return service.storeData(param)
    }
}
