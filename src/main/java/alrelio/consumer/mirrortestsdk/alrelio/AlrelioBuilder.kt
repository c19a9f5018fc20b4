/*
 * Configures the SDK before it starts and hands itself to Alrelio.create in build. Construction
 * already resolves service URLs from the test-environment flag and writes them into the global
 * ServiceUrls, so an invalid client key throws as soon as the builder is created. Later setter
 * calls return the builder for chaining and can replace those URLs or set the auth token and
 * simulation flag.
 */
package alrelio.consumer.mirrortestsdk.alrelio

import android.app.Application
import network.ServiceUrls
import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.common.isValidKey
import alrelio.consumer.mirrortestsdk.webservice.getBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackDConfigBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackdBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getDocServiceBaseUrl

class AlrelioBuilder(
    val application: Application?,
    val clientSecretKey: String,
    private val testEnvironment: Boolean
) {
    var hashToken = ""
        private set
    var isSimulated =false
        private set

    init {
        // Runs from the constructor, so the key validation and the URL writes happen before any
        // setter can be called.
        applyDefaultBaseUrls()
    }

    fun setAuthHashToken(hashToken: String): AlrelioBuilder {
        // An empty token stays empty, which makes Alrelio fall back to its default HashToken.
        this.hashToken = if (hashToken.isNotEmpty()) hashToken else ""
        return this
    }


    /**
     * ServiceUrls is shared global state, so the last builder to call this decides the URLs.
     */
    fun setBaseUrls(baseUrl: String? = "", crackdBaseUrl: String? = "", crackDConfigBaseUrl :String? ="",docServiceBaseUrl :String ?= ""): AlrelioBuilder {
        if (isValidKey(clientSecretKey)) {
            // For external clients nothing is written, and any URLs passed in are ignored.
            if (!isExternalClient(ClientNames.valueOf(clientSecretKey).appName)) {
                ServiceUrls.baseUrl = if (baseUrl?.isEmpty() != false) {
                    getBaseUrl(testEnvironment)
                } else {
                    baseUrl
                }
                ServiceUrls.urls.setCrackdBaseUrl(if (crackdBaseUrl?.isEmpty() != false) {
                    getCrackdBaseUrl(testEnvironment)
                } else {
                    crackdBaseUrl
                }
                )
                ServiceUrls.urls.setCrackDConfigBaseUrl(if (crackDConfigBaseUrl?.isEmpty() != false) {
                    getCrackDConfigBaseUrl(testEnvironment)
                } else {
                    crackDConfigBaseUrl
                }
                )

                ServiceUrls.urls.setDocServiceBaseUrl(if (docServiceBaseUrl?.isEmpty() != false) {
                    getDocServiceBaseUrl(testEnvironment)
                } else {
                    docServiceBaseUrl
                }
                )
            }
        } else {
            throw RuntimeException("Alrelio failed to initialize. Invalid ClientSecret was set")
        }
        return this
    }

    private fun applyDefaultBaseUrls(): AlrelioBuilder {
        setBaseUrls(
            getBaseUrl(testEnvironment), getCrackdBaseUrl(testEnvironment),
            getCrackDConfigBaseUrl(testEnvironment), getDocServiceBaseUrl(testEnvironment))
        return this
    }

    fun build() {
        // May throw if the application is null or the client key is empty. After it returns,
        // Alrelio.instance is set.
        Alrelio.create(this)
    }
}
