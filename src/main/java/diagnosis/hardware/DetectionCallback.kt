package diagnosis.hardware

/*
* receives the result of an image detection
 */
interface DetectionCallback {
    /**
     * This is called with false both when nothing is found and when detection fails.
     */
    fun onResult(hasProperImage: Boolean)
}
