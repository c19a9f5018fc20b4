/*
 * Keeps three base-URL strings for the process, each with a setter and a getter, the getter
 * returning whatever the setter last stored.
 */
package app.network

/**
 * The mirror-test SDK's secondary service addresses, set by AlrelioBuilder.setBaseUrls through
 * ServiceUrls.urls: the crack classifier, the classifier's config and the doc service.
 */
object ApiUrls {
    private var crackdBaseUrl: String = ""
    private var crackDConfigBaseUrl: String = ""
    private var docServiceBaseUrl: String = ""

    @JvmStatic
    fun setCrackdBaseUrl(url: String) {
        crackdBaseUrl = url
    }

    @JvmStatic
    fun getCrackdBaseUrl(): String = crackdBaseUrl

    @JvmStatic
    fun setCrackDConfigBaseUrl(url: String) {
        crackDConfigBaseUrl = url
    }

    @JvmStatic
    fun getCrackDConfigBaseUrl(): String = crackDConfigBaseUrl

    @JvmStatic
    fun setDocServiceBaseUrl(url: String) {
        docServiceBaseUrl = url
    }

    /**
     * The doc-service base that SDK document uploads ("internal/document/upload") resolve against.
     */
    @JvmStatic
    fun getBaseUrl(): String = docServiceBaseUrl
}
