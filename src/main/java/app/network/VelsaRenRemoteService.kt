/*
 * Declares the HTTP API of the SDK as a Retrofit interface, which ApiClient.createApiService turns
 * into a working client. Relative paths resolve against ApiClient.baseUrl. Methods with a bare
 * @POST or @PUT take their address from a @Url parameter instead. Most calls return an RxJava
 * Flowable of AlrelioResponse wrapping a model, with map bodies encoded by the Gson converter;
 * uploadImage and classifyImage are the exceptions. No request is made until the returned stream
 * is subscribed.
 */
package app.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url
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

interface VelsaRenRemoteService {

    /**
     * Takes no body; the config comes back wrapped in AlrelioResponse.
     */
    @GET("crackd/get_config/")
    fun getCrackDConfig(): Flowable<AlrelioResponse<CrackDConfig>>

    /**
     * The explicit JSON content type accompanies the Gson-encoded map, and the wrapped payload is
     * a single string.
     */
    @Headers("Content-Type:application/json")
    @POST("core/api/FileUpload/getUrl")
    fun postParams(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<String>>

    /**
     * Returns the Session model inside the usual wrapper; the body map is nullable here, as it is
     * on several other endpoints.
     */
    @POST("auth/getSessionIdForDevice")
    fun createSession(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<Session>>

    /**
     * PUTs the raw body to the given full URL; the result is a Completable, not a wrapped response.
     */
    @PUT
    fun uploadImage(@Url url: String, @Body file: RequestBody): Completable

    /**
     * This method and getFormFactorCharacteristics call different Diagnosis endpoints,
     * getDeviceInfo and getDeviceInfoByProductID, even though both take a nullable map.
     */
    @POST("analytics/api/Diagnosis/getDeviceInfo")
    fun getDeviceCharacteristics(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceCharacteristics>>

    /**
     * Despite its get prefix, this posts to analytics addDeviceDiagnosis. getDiagnosisSummary
     * posts to a different addDeviceDiagnosis path and returns the same result type.
     */
    @POST("analytics/api/Diagnosis/addDeviceDiagnosis")
    fun getDiagnosisResult(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>>

    @Multipart
    @POST
    fun submitVelsaRen(
        @Header("x-access-token") serviceKey: String,
        @Url timeStamp: String,
        @Part filePart: MultipartBody.Part,
        @Part filePartR: MultipartBody.Part,
        @Part filePartB: MultipartBody.Part,
        @Part filePartG: MultipartBody.Part,
        @Part("metadata") headers: RequestBody,
        @Part("deviceSize") mirrorROI: RequestBody,
        @Part("ConsumerID") consumerID: RequestBody,
        @Part("ProductUniqueID") productID: RequestBody,
        @Part("qrSize") deviceROI: RequestBody,
        @Part("qrFrame") cameraBox: RequestBody,
        @Part("ConsumerProductID") consumerProduct: RequestBody,
        @Part("source") source: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>>

    /**
     * Unlike its neighbours, the response is ClassifyResponse without the AlrelioResponse wrapper.
     */
    @POST("imageAnalysis/classify_image")
    fun classifyImage(@Body body: HashMap<String, Any?>): Flowable<ClassifyResponse>

    @POST("aegis/SoldPlan/addDeviceDiagnosis")
    fun getDiagnosisSummary(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>>

    @POST("imageAnalysis/final_assessment")
    fun getFinalAssessment(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<FinalAssessmentResponse>>

    /**
     * Retrofit leaves out a header whose value is null, and a named part whose value is null. So
     * only the non-null token, module and metadata fields are sent alongside the required file.
     */
    @Multipart
    @POST
    fun uploadDocument(
        @Header("authorization") token: String?,
        @Header("module") module: String?,
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part("docType") docType: RequestBody?,
        @Part("entity-type") entityType: RequestBody?,
        @Part("entity-id") entityId: RequestBody?,
        @Part("clientName") clientName: RequestBody?,
        @Part("clientType") clientType: RequestBody?,
        @Part("clientRefId") clientRefId: RequestBody?
    ): Flowable<AlrelioResponse<DocumentDetails>>

    @POST("imageAnalysis/get_config")
    fun getQuadaRexConfig(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<QuadaRexConfig>>

    @POST("imageAnalysis/get_journey_attempts")
    fun getImageAnalysisJourney(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<ImageAnalysisJourneyDetails>>

    @POST("auth/getDeviceToken")
    fun getDeviceToken(@Body body: HashMap<String, Any?>): Flowable<AlrelioResponse<DeviceToken>>

    @POST("analytics/api/Diagnosis/getDeviceInfoByProductID")
    fun getFormFactorCharacteristics(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceFormFactorCharacteristics>>

    /**
     * Carries the same text fields as submitVelsaRen, but refers to the image through an img_url
     * text part instead of uploading four files.
     */
    @Multipart
    @POST
    fun submitVelsaRenByUrl(
        @Header("x-access-token") serviceKey: String,
        @Url timeStamp: String,
        @Part("img_url") imageUrl: RequestBody,
        @Part("metadata") headers: RequestBody,
        @Part("deviceSize") mirrorROI: RequestBody,
        @Part("ConsumerID") consumerID: RequestBody,
        @Part("ProductUniqueID") productID: RequestBody,
        @Part("qrSize") deviceROI: RequestBody,
        @Part("qrFrame") cameraBox: RequestBody,
        @Part("ConsumerProductID") consumerProduct: RequestBody,
        @Part("source") source: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>>

    @POST("analytics/api/Diagnosis/feedDataToDeviceAtlas")
    fun getDeviceAtlasData(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceAtlasData>>

    /**
     * Sends one unnamed image part and, unlike submitVelsaRen, no qrSize or qrFrame fields.
     */
    @Multipart
    @POST
    fun submitVelsaRenWithImage(
        @Header("x-access-token") token: String,
        @Url url: String,
        @Part image: MultipartBody.Part,
        @Part("metadata") metaData: RequestBody,
        @Part("deviceSize") checkDeviceSize: RequestBody,
        @Part("ConsumerID") consumerId: RequestBody,
        @Part("ProductUniqueID") productId: RequestBody,
        @Part("ConsumerProductID") consumerProductId: RequestBody,
        @Part("source") source: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>>

    /**
     * Because the payload type is Any, Gson returns untyped data (maps, lists, strings or doubles)
     * rather than a model class.
     */
    @POST("auth/logUsageData")
    fun fetchRawResponse(@Body body: HashMap<String, Any?>?): Flowable<AlrelioResponse<Any>>

    /**
     * modelName is a list, so Retrofit adds one select_model[] part for each element, and an empty
     * list adds none.
     */
    @Multipart
    @POST
    fun submitVelsaRenWithScreens(
        @Header("x-access-token") serviceKey: String,
        @Url timeStamp: String,
        @Part filePart: MultipartBody.Part,
        @Part("metadata") headers: RequestBody,
        @Part("deviceSize") mirrorROI: RequestBody,
        @Part("ConsumerID") consumerID: RequestBody,
        @Part("ProductUniqueID") productID: RequestBody,
        @Part("qrSize") deviceROI: RequestBody,
        @Part("qrFrame") cameraBox: RequestBody,
        @Part("select_model[]") modelName: ArrayList<RequestBody>,
        @Part("ConsumerProductID") consumerProduct: RequestBody,
        @Part("source") source: RequestBody
    ): Flowable<AlrelioResponse<VelsaRenResponse>>

    /**
     * The whole non-null map becomes the JSON body, and the stored-data result comes back wrapped.
     */
    @POST("imageAnalysis/store_data_analytics")
    fun storeData(@Body metaData: HashMap<String, Any?>): Flowable<AlrelioResponse<DataStoreResponse>>

}
