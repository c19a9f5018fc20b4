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
     * The current time in milliseconds, as sent with each classifier request.
     */
    @JvmStatic
    fun getTimeStamp(): String = System.currentTimeMillis().toString()
}
