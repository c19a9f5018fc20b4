/*
 * Implements DiagnosisApiService by passing each call, with arguments unchanged, to the injected
 * service and returning its Flowable as is. Nothing is cached, retried or scheduled here, so
 * threading and error handling stay with whoever subscribes. When the service is a Retrofit proxy,
 * the HTTP request is sent only once the returned Flowable is subscribed to.
 */
package app.diagnosis

import io.reactivex.rxjava3.core.Flowable
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.data.models.Session

/**
 * Any ApiServiceDiagnosis implementation works as service, because only its interface methods are
 * called; DiagnosisClient.diagnosisApi() supplies one such instance.
 */
class DiagnosisServiceWrapper(private val service:ApiServiceDiagnosis):DiagnosisApiService {
    override fun getSessionId(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<Session>> {
        return service.getSessionId(map)
    }

    override fun getDeviceInfo(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<DeviceCharacteristics>> {
        return service.getDeviceInfo(map)
    }

    /**
     * Null cannot be passed here or to fetchDiagnosisData, matching the non-null body parameter of
     * the delegated interface methods.
     */
    override fun addDeviceDiagnosis(params: HashMap<String, Any?>): Flowable<AlrelioResponse<DiagnosisResultData>> {
        return service.addDeviceDiagnosis(params)
    }

    override fun fetchDiagnosisData(params: HashMap<String, Any?>): Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> {
        return service.fetchDiagnosisData(params)
    }

    override fun getDiagnosisConfig(): Flowable<AlrelioResponse<DiagnosisConfig>> {
        return service.getDiagnosisConfig()
    }

    override fun evaluateDevicePerformance(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<PerformanceResult>> {
        return service.evaluateDevicePerformance(map)
    }

    override fun addDeviceEventLog(map: HashMap<String, Any?>?): Flowable<AlrelioResponse<Any>> {
        return service.addDeviceEventLog(map)
    }

    override fun addQrDiagnosis(params: HashMap<String, Any?>?): Flowable<AlrelioResponse<DiagnosisResultData>> {
        return service.addQrDiagnosis(params)
    }

    override fun getPerformanceInfo(params: HashMap<String, Any?>?): Flowable<AlrelioResponse<PerformanceConfig>> {
        return service.getPerformanceInfo(params)
    }

}
