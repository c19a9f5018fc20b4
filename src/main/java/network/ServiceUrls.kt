/*
 * baseUrl stores nothing of its own: every read and write goes straight to ApiClient.baseUrl. urls
 * refers to ApiUrls itself.
 */
package network

import app.network.ApiClient
import app.network.ApiUrls

/**
 * Where the mirror-test SDK sends its requests, as set by AlrelioBuilder.setBaseUrls. baseUrl is
 * the Retrofit base of the SDK's ApiClient (its auth, analytics and core APIs); urls holds the
 * classifier, config and doc-service addresses.
 */
object ServiceUrls {
    var baseUrl: String
        get() = ApiClient.baseUrl
        set(value) {
            ApiClient.baseUrl = value
        }

    val urls = ApiUrls
}
