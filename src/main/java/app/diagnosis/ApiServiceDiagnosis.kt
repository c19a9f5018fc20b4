/*
 * Declares the diagnosis web service as a Retrofit interface. Each method sends a POST to a path
 * resolved against the base URL of the Retrofit instance that creates it. The map argument goes
 * out as the request body through the Gson converter that DiagnosisClient installs, and the reply
 * is parsed into an AlrelioResponse wrapping the named model. DiagnosisClient builds the
 * implementation, and DiagnosisServiceWrapper forwards to it.
 */
package app.diagnosis

import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.Body
import retrofit2.http.POST
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.data.models.Session

interface ApiServiceDiagnosis{
    @POST("auth/getSessionIdForDevice")
    fun getSessionId(@Body map: HashMap<String, Any?>?): Flowable<AlrelioResponse<Session>>

    @POST("analytics/api/Diagnosis/getDeviceInfo")
    fun getDeviceInfo(@Body map: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceCharacteristics>>

    /**
     * This method and fetchDiagnosisData take a non-null map, while every other method with a body
     * accepts null. addQrDiagnosis returns the same DiagnosisResultData type from a different
     * path.
     */
    @POST("analytics/api/Diagnosis/addDeviceDiagnosis")
    fun addDeviceDiagnosis(@Body params: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>>

    @POST("analytics/api/Diagnosis/fetchDiagnosisData")
    fun fetchDiagnosisData(@Body params: HashMap<String, Any?>): Flowable<AlrelioResponse<ArrayList<DiagnosisData>>>

    /**
     * It has no parameter, so the POST carries no caller-supplied body content.
     */
    @POST("core/api/TempConsumer/getDiagnosisConfig")
    fun getDiagnosisConfig():Flowable<AlrelioResponse<DiagnosisConfig>>

    @POST("analytics/api/Diagnosis/evaluateDevicePerformance")
    fun evaluateDevicePerformance(@Body map: HashMap<String, Any?>?):Flowable<AlrelioResponse<PerformanceResult>>

    /**
     * The payload is typed Any, so callers get no model for the data field.
     */
    @POST("core/api/ConsumerProduct/addDeviceEventLog")
    fun addDeviceEventLog(@Body map: HashMap<String, Any?>?):Flowable<AlrelioResponse<Any>>

    @POST("analytics/api/QrCode/addDiagnosis")
    fun addQrDiagnosis(@Body params: HashMap<String, Any?>?): Flowable<AlrelioResponse<DiagnosisResultData>>

    @POST("analytics/api/Diagnosis/getPerformanceInfo")
    fun getPerformanceInfo(@Body params: HashMap<String, Any?>?): Flowable<AlrelioResponse<PerformanceConfig>>

}
