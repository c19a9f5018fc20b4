/*
 * Runs a TFLite detection model on a bitmap and reports a bounding box, optionally cropping the
 * bitmap to it, and obtains the model file. downloadModel asks the Firebase model downloader
 * first; any failure goes through handleDownloadResult to downloadLocalOrRemote. That method uses
 * an existing file or queues a DownloadManager request, watched by a DownloadReceiver and a
 * 60-second CountDownTimer. A companion map of in-flight downloads is shared by all instances, so
 * each model name has at most one DownloadManager request started from here at a time. The
 * interpreter is created lazily on the first inference and kept until close.
 */
package app.inference

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.TextUtils
import logging.Logger
import com.google.firebase.ml.modeldownloader.DownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.velsaren.getCroppedBitmap
import alrelio.consumer.mirrortestsdk.velsaren.getDetectionBoundingBox
import kotlin.math.roundToInt
import org.tensorflow.lite.Interpreter

class ObjectDetector(private val context : Context, val model:ModelType, private val pref: AlrelioPref){

    companion object {
        /**
         * Shared by every instance. A model name maps to true while its DownloadManager request is
         * in flight and is set false when the request completes or times out.
         */
        private val downloadStatus = HashMap<String,Boolean>()

        /**
         * True only while a download for this model is marked in flight; a missing entry counts as
         * false.
         */
        private fun checkDownloaded(model:ModelType):Boolean= downloadStatus.keys.contains(model.modelName) && downloadStatus[model.modelName]==true
    }

    /**
     * Replaced by each startTimeout call; DownloadReceiver gets its own reference through
     * setTimer.
     */
    private var timer:CountDownTimer?=null

    /**
     * Made by the first inference that finds the model and reused by later ones; released by close.
     */
    private var interpreter:Interpreter?=null

    /**
     * Fallback source. reDownload deletes the local file first, and an existing file is reported
     * at once; otherwise one DownloadManager request is queued. If a request is already in flight
     * for this model name, the callback gets false at once and is not told when that download
     * ends.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun downloadLocalOrRemote(reDownload:Boolean,callback: ((Boolean,String?)->Unit)?) {
        Logger.info("Downloading detection model offline Mode: ${model.modelName}")
        if(reDownload) deleteModel(context,model)
        if(isModelFilePresent(context,model)){
            callback?.invoke(true,getModelFilePath(context,model))
            return
        }else{
            if(!checkDownloaded(model)) {
                // Registered before enqueueing. Until setDownloadId runs, downloadId stays
                // Long.MIN_VALUE, so no broadcast matches.
                val receiver = DownloadReceiver(model,callback)
                context.registerReceiver(
                    receiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
                // Only a non-negative id is a queued request to watch.
                val id = enqueueModelDownload(context,null,model)
                if(id>=0){
                    downloadStatus[model.modelName] = true
                    receiver.setDownloadId(id)
                    // The timer is created first so that setTimer can hand it to the receiver,
                    // which cancels it on completion.
                    startTimeout(receiver,id){ r: Boolean, s: String? ->  callback?.invoke(r,s)}
                    receiver.setTimer(timer)
                    Logger.info("Downloading the Model ${model.modelName}. Timeout is set to 60000")
                }else{
                    tryIgnore { context.unregisterReceiver(receiver) }
                    when {
                        // An id of -1 is treated as the model already being on local storage and
                        // is reported with its path; any other negative id reports failure.
                        id == -1L -> {
                            Logger.info("Successfully downloaded the Model: ${model.modelName} from Local Storage")
                            callback?.invoke(true, getModelFilePath(context, model))
                        }
                        else -> {
                            Logger.info("Failed to download the Model: ${model.modelName} from File Downloader")
                            callback?.invoke(false,null)
                        }
                    }
                }
            }else {
                callback?.invoke(false,null)
                return
            }
        }
    }

    /**
     * Listens for completion broadcasts, acts only on the one that matches its download id, then
     * unregisters itself.
     */
    private class DownloadReceiver(private val model:ModelType,
        private val callback: ((Boolean,String?)->Unit)?) : BroadcastReceiver() {
        private var timer : CountDownTimer? = null
        /**
         * Long.MIN_VALUE also differs from the -1 default that is read when the intent lacks an
         * id.
         */
        private var downloadId = Long.MIN_VALUE

        fun setDownloadId(id:Long){
            downloadId = id
        }
        fun setTimer(timer: CountDownTimer?){
            this.timer = timer
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            val extraId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == extraId) {
                timer?.cancel()
                context?.unregisterReceiver(this)
                downloadStatus[model.modelName] = false
                val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                // Succeeded only if the query returns a row whose status is STATUS_SUCCESSFUL. A
                // null manager or cursor gives false, and use closes the cursor.
                val succeeded = downloadManager?.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                    cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } == true
                // A path is passed only with success and a non-null context.
                callback?.invoke(succeeded, if(succeeded && context!=null) getModelFilePath(context, model) else null)
            }
        }
    }


    /**
     * One-shot 60-second timeout. On finish it removes the queued download, unregisters the
     * receiver, clears the in-flight flag and reports failure.
     */
    private fun startTimeout(receiver: BroadcastReceiver, downloadId: Long,
        callback: ((Boolean, String?) -> Unit)?
    ){
        timer = object : CountDownTimer(60000L, 60000L){
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                downloadManager?.remove(downloadId)
                tryIgnore { context.unregisterReceiver(receiver) }
                timer?.cancel()
                Logger.info("Timeout while downloading Model: ${model.modelName} from File Downloader")
                downloadStatus[model.modelName] = false
                callback?.invoke(false, null)
            }
        }
        timer!!.start()
    }

    /**
     * Success passes the path through; any failure falls back to downloadLocalOrRemote with the
     * same reDownload flag.
     */
    private fun handleDownloadResult(
        result: Boolean,
        filePath: String?,
        reDownload: Boolean,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        if (result) {
            callback?.invoke(true, filePath)
        } else {
            downloadLocalOrRemote(reDownload, callback)
        }
    }

    /**
     * Reports false with no box for a null bitmap, a missing interpreter, a low score, a failed
     * threshold check, a null box or any exception.
     */
    fun runInference(bitmap: Bitmap?, callback: (Boolean, RectF?) -> Unit) {
        if (bitmap == null) {
            callback.invoke(false, null)
            return
        }
        Logger.info("running Inference")
        try {
            // A null result is not cached, so the next call tries to create the interpreter again.
            val firebaseInterpreter = interpreter ?: model.createInterpreter(context, pref).also { interpreter = it }
            val imageData = convertBitmapToByteBuffer(bitmap)
            // Fresh buffers are made for each call, so one run's outputs never carry over to the
            // next.
            val detectionOutputs = DetectionOutputs()
            when {
                firebaseInterpreter == null -> {
                    Logger.info("Firebase model interpreter was not found for ${model.modelName}")
                    callback.invoke(false, null)
                }
                else -> {
                    Logger.info("Detected Firebase model interpreter ${model.modelName}")
                    firebaseInterpreter.runForMultipleInputsOutputs(arrayOf(imageData), detectionOutputs.outputs as Map<Int, Any>)
                    val map = buildScoreMap(detectionOutputs)
                    when {
                        // A missing score counts as 0. With PHONE_DETECTION's cycleLimit of 60, a
                        // score of 59 is rejected and a score of 60 goes on to
                        // isDetectionAboveThreshold.
                        map != null && (map["confidenceScoreValue"] ?: 0) >= model.cycleLimit -> {
                            if(isDetectionAboveThreshold(detectionOutputs, model)) {
                                // Passes the score map's confidenceScoreIndex entry; a null box is
                                // reported as failure.
                                getDetectionBoundingBox(bitmap,map["confidenceScoreIndex"],detectionOutputs){
                                        box ->
                                    if(box!=null) callback.invoke(true, box)
                                    else callback.invoke(false,null)
                                }
                            }else{
                                Logger.info("invalid detection")
                                callback.invoke(false, null)
                            }
                        }
                        else -> {
                            Logger.info("invalid detection")
                            callback.invoke(false, null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message ?: "")
            callback.invoke(false, null)
        }
    }


    /**
     * Crops to the box rounded to whole pixels, so left 10.4, top 20.6 and width 100.5 give 10, 21
     * and 101. With no box, the original bitmap is passed back unchanged along with the success
     * flag.
     */
    fun detectAndCrop(bitmap: Bitmap?, callback: (Boolean,RectF?,Bitmap?)->Unit){
        runInference(bitmap){
                success, box ->
            if(box!=null){
                callback.invoke(success,box,getCroppedBitmap(bitmap,box.left.roundToInt(),box.top.roundToInt(),box.width().roundToInt(),box.height().roundToInt()))
            }else{
                callback.invoke(success,null,bitmap)
            }
        }
    }

    /**
     * Releases the interpreter; the next runInference creates a new one.
     */
    fun close(){
        interpreter?.close()
        interpreter = null
    }

    /**
     * Primary source is the Firebase model downloader. reDownload clears the saved path first, and
     * on fallback it also deletes the local file.
     */
    fun downloadModel(reDownload:Boolean,callback: ((Boolean,String?)->Unit)?){
        try {
            if(reDownload) saveModelPath(model, pref, null)
            val conditions = DownloadConditions.Builder()
                .build()
            FirebaseModelDownloader.getInstance()
                .getModel(model.modelName, DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, conditions)
                .addOnSuccessListener { customModel ->
                    val localFilePath = customModel.localFilePath
                    var path:String? = null
                    // Usable only with a non-empty local path and a file that passes
                    // isFileNonEmpty; only then is the path saved.
                    val fileExists = !TextUtils.isEmpty(localFilePath) && isFileNonEmpty(customModel.file)
                    when {
                        fileExists -> {
                            if(localFilePath !=null)
                                saveModelPath(
                                    model,
                                    pref,
                                    localFilePath
                                )
                            Logger.info("Successfully downloaded the Model: ${model.modelName} from Firebase Model Downloader")
                            path = localFilePath
                        }
                    }
                    // The success listener reports false when path stays null because no usable
                    // file was found.
                    handleDownloadResult(path != null,path,reDownload,callback)
                }.addOnFailureListener {
                    // A failure from the listener and a thrown exception both fall back to the
                    // DownloadManager route.
                    Logger.error("Failed to download the Model: ${model.modelName} from Firebase Model Downloader\nReason : ${it.localizedMessage}")
                    handleDownloadResult(false,null,reDownload,callback)
                }
        }catch (e:Exception){
            Logger.error("Error download the Model: ${model.modelName} from Firebase Model Downloader\nReason: ${e.localizedMessage}")
            handleDownloadResult(false,null,reDownload,callback)
        }
    }
}
