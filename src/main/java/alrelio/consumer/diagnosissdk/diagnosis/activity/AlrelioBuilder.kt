/*
 * Collects the application, client key and production flag, resolves the service base URLs and
 * hands itself to Alrelio.create. The constructor already validates the key and applies the
 * environment defaults. A later setBaseUrls call therefore only overrides URLs given as non-empty
 * values. build should come last, because create reads hashToken and isSimulated when it runs.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Application
import app.diagnosis.DiagnosisClient
import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.common.isValidKey
import alrelio.consumer.mirrortestsdk.webservice.getBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackDConfigBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackdBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getDocServiceBaseUrl

class AlrelioBuilder constructor(
    val application: Application?,
    val clientSecretKey: String,
    val isForProduction: Boolean) {

    var baseUrl : String

    var hashToken : String
        private set

    var isSimulated = false
        private set

    var crackDClassifyBaseUrl : String

    var crackDConfigBaseUrl : String

    var docServiceBaseUrl : String

    fun setAuthHashToken(hashToken : String) : AlrelioBuilder{
        // An empty token stays empty, and Alrelio.create then stores YOUR_HASH_TOKEN instead.
        this.hashToken =  if (hashToken.isNotEmpty()) hashToken else ""
        return this
    }

    fun setBaseUrls(url: String? = "",
                    classifyUrl: String? = "",
                    configUrl: String? = "",
                    docServiceUrl: String? = ""): AlrelioBuilder {

        // An invalid key throws here. For an external client nothing changes, so all URLs keep
        // their values, which are empty if only init has run.
        if(isValidKey(clientSecretKey)) {
            if (!isExternalClient(ClientNames.valueOf(clientSecretKey).appName)) {
                baseUrl = if (url != null && url.isNotEmpty()) url else getBaseUrl(isForProduction)
                // Besides the field, the resolved base URL is also set on DiagnosisClient.config.
                DiagnosisClient.config.setBaseUrl(baseUrl)
                crackDClassifyBaseUrl =
                    if (classifyUrl != null && classifyUrl.isNotEmpty()) classifyUrl else getCrackdBaseUrl(isForProduction)
                crackDConfigBaseUrl =
                    if (configUrl != null && configUrl.isNotEmpty()) configUrl else getCrackDConfigBaseUrl(isForProduction)
                docServiceBaseUrl =
                    if (docServiceUrl != null && docServiceUrl.isNotEmpty()) docServiceUrl else getDocServiceBaseUrl(isForProduction)
            }
        } else throw RuntimeException("Alrelio failed to initialize. Invalid ClientSecret was set")

        return this
    }

    private fun setDefaultBaseUrls(): AlrelioBuilder {
        // No docServiceUrl is passed, so its default "" makes setBaseUrls fall back to
        // getDocServiceBaseUrl.
        setBaseUrls(
            getBaseUrl(isForProduction),
            getCrackdBaseUrl(isForProduction),
            getCrackDConfigBaseUrl(isForProduction))
        return this
    }

    // The URL fields and the hash token start empty; the defaults are then applied over the URLs.
    init {
        baseUrl = ""
        crackDClassifyBaseUrl = ""
        crackDConfigBaseUrl = ""
        docServiceBaseUrl = ""
        hashToken = ""
        // This runs during construction, so an invalid clientSecretKey makes the constructor
        // itself throw.
        setDefaultBaseUrls()
    }

    /**
     * This only calls Alrelio.create, which assigns the singleton; the result is read through
     * Alrelio.instance.
     */
    fun build() {
        Alrelio.create(this)
    }
}
