/*
 * Builds one ConsumerApi per provider from an OkHttp client, a Gson converter and an RxJava 3 call
 * adapter. The api is created in the constructor and the same instance is returned by every getApi
 * call.
 */
package alrelio.consumer.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the core API on the given base URL and hands out its ConsumerApi.
 * The base URL comes from the app's stored setting, so a new provider (a new app component) is
 * needed after that setting changes.
 */
public class ApiClientProvider {

    /**
     * The core base URL of the provider built last; the SDKs are set up with it.
     */
    public static String baseUrl = "";

    private final ConsumerApi api;

    /**
     * Retrofit rejects an empty base URL or one whose path does not end with a slash, so a missing
     * setting fails here.
     */
    public ApiClientProvider(OkHttpClient client,
                             GsonConverterFactory gsonConverterFactory,
                             RxJava3CallAdapterFactory callAdapterFactory,
                             String baseUrl) {
        // Written before the build, so the static holds the new URL even if the builder then
        // throws on it. Every new provider overwrites it, and the last one built wins.
        ApiClientProvider.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
        // Retrofit returns a proxy of ConsumerApi whose calls go through the given client, come
        // back as Rx types via the adapter, and have their bodies parsed with Gson.
        this.api = retrofit.create(ConsumerApi.class);
    }

    public ConsumerApi getApi() {
        return api;
    }
}
