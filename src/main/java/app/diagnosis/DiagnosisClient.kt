/*
 * Builds one Retrofit instance from the injected OkHttp client, Gson converter and RxJava 3
 * adapter, and creates diagnosis API implementations from it.
 */
package app.diagnosis

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope
import okhttp3.OkHttpClient

@SDKLevelApplicationScope
class DiagnosisClient (client: OkHttpClient, gsonConverterFactory: GsonConverterFactory, callAdapterFactory: RxJava3CallAdapterFactory) {
    /**
     * setBaseUrl must run before a DiagnosisClient is constructed. The URL is read once, when
     * retrofit is initialised, so later changes leave existing clients on the old URL.
     */
    companion object config {
        private var baseUrl:String = ""
        fun setBaseUrl(baseUrl: String){
            DiagnosisClient.baseUrl = baseUrl
        }
    }

    private val retrofit = Retrofit.Builder().client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    /**
     * Each call asks Retrofit for a new proxy, and every proxy shares this client's configuration.
     */
    fun diagnosisApi(): ApiServiceDiagnosis {
        return retrofit.create(ApiServiceDiagnosis::class.java)
    }

}
