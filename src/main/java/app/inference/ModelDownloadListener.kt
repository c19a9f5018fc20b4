package app.inference

/**
 * Told when a model download request ends.
 */
interface ModelDownloadListener {
    /**
     * @param completed  the request ran to its end (success or failure)
     * @param downloaded a usable, non-empty model file is now on the device
     * @param modelType  the model type the request was for (1 phone, 2 finger detection)
     */
    fun onDownloadResult(completed: Boolean, downloaded: Boolean, modelType: Int)
}
