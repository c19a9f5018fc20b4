package app.network

/**
 * Request settings of the mirror-test SDK's image checks.
 */
object ApiConfig {

    /**
     * Images are uploaded to a signed storage URL (core/api/FileUpload/getUrl, then PUT) and the
     * classifier is given that URL, rather than receiving the image files in a multipart request.
     */
    @JvmStatic
    fun isCloudStorageEnabled(): Boolean = true

    /**
     * The classifier endpoint the image checks post to: the crack classifier's address from the
     * settings (ApiUrls), under the name the screens ask for it.
     */
    @JvmStatic
    fun getTimeStamp(): String = ApiUrls.getCrackdBaseUrl()
}
