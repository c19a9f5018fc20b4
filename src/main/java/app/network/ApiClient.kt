/*
 * Keeps process-wide connection settings in the companion and builds one Retrofit instance, which
 * produces the VelsaRenRemoteService implementation.
 */
package app.network

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope

@SDKLevelApplicationScope
class ApiClient {

    /**
     * baseUrl is read only when the constructor runs. It must therefore hold a valid URL before an
     * ApiClient is built, and later changes do not affect an existing client.
     */
    companion object {
        @JvmField
        var baseUrl: String = ""

        val isTestMode get() = false

        var authToken: String = ""

        var sessionToken: String = ""

        var userToken: String = ""
    }

    private var retrofit: Retrofit

    /**
     * The injected client, Gson converter and RxJava 3 adapter decide how requests are sent, how
     * bodies are encoded and how results are wrapped.
     */
    constructor(client: OkHttpClient, gsonConverterFactory: GsonConverterFactory, callAdapterFactory: RxJava3CallAdapterFactory) {
        retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build()
    }

    fun createApiService(): VelsaRenRemoteService {
        return retrofit.create(VelsaRenRemoteService::class.java)
    }
}
