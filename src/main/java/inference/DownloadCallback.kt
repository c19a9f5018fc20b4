/*
 * Reports the outcome of the model-download check through one call that carries all three values
 * at once.
 */
package inference

/**
 * Told whether the detection model must be downloaded before the mirror test: downloadRequired
 * false starts the download of the model; otherwise apiSuccess and code (0 still to fetch, 1 in
 * place) say how the check went.
 */
interface DownloadCallback {
    fun onDiagnosisResult(apiSuccess: Boolean, downloadRequired: Boolean, code: Int)
}
