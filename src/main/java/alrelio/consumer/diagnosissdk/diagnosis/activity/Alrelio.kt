/*
 * Sets up and runs the diagnosis SDK through one process-wide Alrelio object. The companion's
 * create builds it from an AlrelioBuilder: the logger is installed, the component is built and
 * injected, and then authentication, the simulated flag and a hash token are written to
 * alrelioPref. Each start method first records caller state: callback, extras and flavour handle.
 * It then persists product, config and country data and re-applies authentication. Finally it
 * opens an activity, enqueues WorkManager work or hands off to the mirror test. These steps read
 * alrelioPref, so they depend on injection having run. clear drops the callback and the singleton.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.work.Data
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import app.diagnosis.tests.DaggerAlrelioAppComponent
import resources.Anims as TransitionAnims
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isValidAuthentication
import alrelio.base.sdk.common.setMapKeys
import alrelio.base.sdk.common.setSDKAuthentication
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.util.Speak
import alrelio.base.sdk.util.checkProductUniqueID
import alrelio.base.sdk.util.isLoggerEnable
import alrelio.consumer.diagnosissdk.AlrelioAppComponent
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker
import alrelio.consumer.diagnosissdk.diagnosis.utils.startMirrorTest as runMirrorTest
import validation.isValidConfig
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 *
 * Alrelio instance to Create the diagnosis SDK using Base Sdk
 *
 */
class Alrelio private constructor(val builder: AlrelioBuilder) {

    /**
     * Set by startDiagnosisAssistance and startMirrorTest, and overwritten on every such call;
     * clear sets it to null on the singleton before dropping it.
     */
    var onCompletionCallback: OnCompletionCallback? = null
        private set
    var extras: Bundle? = null
        private set
    /**
     * Holds the variantKey passed to buildStartIntent, not its requestCode argument;
     * getRequestCode turns null into 0.
     */
    private var requestCode: Int? = 0

    /**
     * Assigned once, in init, by initAppComponent.
     */
    var diagnosisComponent : AlrelioAppComponent? = null
        private set
    /**
     * Every read here goes through ?., so while it is null the preference writes do nothing and
     * the checks receive null.
     */
    var alrelioPref: AlrelioPref? = null
    /**
     * Replaced on each start call; a null parameter in buildStartIntent sets it to null.
     */
    var flavourSpecificHandle : FlavourSpecificHandle? = null

    /**
     * The logger is installed before the component is built, so log calls made during injection
     * are already routed; alrelioPref is expected to be filled by injectDependencies.
     */
    init {
        // Messages are tagged ALRELIO; LoggerSink then decides whether each one is printed.
        val logConfig = PrettyFormatStrategy.newBuilder().tag("ALRELIO").build()
        Logger.addLogAdapter(LoggerSink(logConfig))
        Logger.d("Creating Alrelio diagnosis sdk - Version Name: 1.3.9workOnOfflineModeOnly: falseFLAVOR: alrelio")
        // Component build and injection happen here, before create reads instance?.alrelioPref.
        this.initAppComponent(builder)
        // create only constructs an instance when application is non-null, so this !! does not
        // throw on that path.
        setMapKeys(builder.application!!)
        Speak(this.builder.application)
    }

    /**
     * Neither charging nor battery level holds back the work; only the periodic branch of
     * startDiagnosisWorkerAssistance uses this.
     */
    private fun createWorkConstraints(): Constraints = Constraints.Builder()
        .let {
            it.setRequiresCharging(false)
            it.setRequiresBatteryNotLow(false)
            it.build()
        }

    /**
     * Shared preparation for startDiagnosisAssistance. It stores callback, extras and variantKey
     * on this instance, then persists product ID, app version, config and country data. It
     * re-applies authentication and leaves the choice of activity to createStartIntent.
     */
    private fun buildStartIntent(
        activity: Activity,
        requestCode: Int,
        diagnosisFeatureParameter: DiagnosisFeatureParameter?,
        extras: Bundle?,
        onCompletionCallback: OnCompletionCallback?,
        variantKey: Int?): Intent {
        this.onCompletionCallback = onCompletionCallback
        this.extras = extras
        this.requestCode = variantKey
        flavourSpecificHandle = diagnosisFeatureParameter?.flavourSpecificHandle
        checkProductUniqueID(diagnosisFeatureParameter?.productUniqueId, diagnosisFeatureParameter?.serialNumber, alrelioPref)
        alrelioPref?.putString("AppVersionCode", diagnosisFeatureParameter?.appVersion)
        saveDiagnosisConfig(diagnosisFeatureParameter)
        saveCountryInfo(diagnosisFeatureParameter)
        // This reads alrelioPref through the singleton rather than this instance, so it sees null
        // if instance has been cleared or not yet assigned.
        setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
        return createStartIntent(activity, requestCode, diagnosisFeatureParameter)
    }

    /**
     * Example: a parameter whose uniqueIdentifier "u1" is accepted by isValidAuthentication opens
     * DiagnosisStartActivity. A null parameter, a null identifier or a rejected one opens
     * SessionCreationActivity.
     */
    private fun createStartIntent(
        activity: Activity,
        requestCode: Int,
        diagnosisFeatureParameter: DiagnosisFeatureParameter?): Intent =
        when {
            diagnosisFeatureParameter?.uniqueIdentifier != null &&
                    isValidAuthentication(alrelioPref, diagnosisFeatureParameter.uniqueIdentifier) ->
                DiagnosisStartActivity.createIntent(activity, requestCode, diagnosisFeatureParameter)
            else -> SessionCreationActivity.createIntent(activity, requestCode, diagnosisFeatureParameter)
        }

    private fun saveCountryInfo(diagnosisFeatureParameter: DiagnosisFeatureParameter?) {
        // A null or empty countryCode falls back to the device locale's country, so CountryCode is
        // always written when alrelioPref is set.
        if (diagnosisFeatureParameter?.countryCode == null || diagnosisFeatureParameter.countryCode!!.isEmpty())
            alrelioPref?.putString("CountryCode", Locale.getDefault().country)
        else
            alrelioPref?.putString("CountryCode", diagnosisFeatureParameter.countryCode)

        // CountryID is stored as an empty string when the value is null or empty; otherwise the
        // given ID is stored unchanged.
        if (diagnosisFeatureParameter?.countryID == null || diagnosisFeatureParameter.countryID!!.isEmpty() || diagnosisFeatureParameter.countryID!!.isNotEmpty() && diagnosisFeatureParameter.countryID!!.length <= 0)
            alrelioPref?.putString("CountryID", "")
        else
            alrelioPref?.putString("CountryID", diagnosisFeatureParameter.countryID)
    }

    /**
     * Keeps the standard Android log adapter but gates every message, whatever its priority or
     * tag, on isLoggerEnable.
     */
    private class LoggerSink internal constructor(config: PrettyFormatStrategy) : com.orhanobut.logger.AndroidLogAdapter(config) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return isLoggerEnable()
        }
    }

    /**
     * Builds the diagnosis component on top of the base SDK component for the same application and
     * injects this instance into it.
     */
    private fun initAppComponent(builder: AlrelioBuilder) {
        diagnosisComponent = buildDiagnosisAppComponent(builder.application)
        diagnosisComponent?.injectDependencies(this)
    }

    /**
     * Interactive flow: buildStartIntent prepares state and picks the screen, which is then
     * started from the caller's Activity. requestCode only reaches the intent; the stored request
     * code is variantKey.
     */
    fun startDiagnosisAssistance(
        context: Activity,
        requestCode: Int,
        diagnosisFeatureParameter: DiagnosisFeatureParameter?,
        extras: Bundle?,
        onCompletionCallback: OnCompletionCallback?,
        variantKey: Int?) {
        val activityIntent = buildStartIntent(
            context,
            requestCode,
            diagnosisFeatureParameter,
            extras,
            onCompletionCallback,
            variantKey)

        context.startActivity(activityIntent)
        // Called right after startActivity so the SDK's enter and exit animations apply to this
        // transition.
        context.overridePendingTransition(TransitionAnims.enterAnim, TransitionAnims.exitAnim)
    }

    /**
     * Schedules diagnosis in the background instead of opening a screen. Nothing happens unless
     * uniqueIdentifier is non-null and isValidAuthentication accepts it. Then the buildStartIntent
     * persistence runs, without app version, callback or extras. requestType 1 enqueues one-time
     * work, 2 periodic work, and any other value does nothing. workPolicy 1 keeps existing work
     * under tagName; any other value replaces it.
     */
    fun startDiagnosisWorkerAssistance(
        context: Context,
        diagnosisFeatureParameter: DiagnosisFeatureParameter?,
        variantKey: Int?,
        diagnosisType: Int,
        requestType: Int,
        workPolicy: Int,
        moveBackground: Long,
        tagName: String) {

        if(diagnosisFeatureParameter?.uniqueIdentifier != null &&
            isValidAuthentication(alrelioPref, diagnosisFeatureParameter.uniqueIdentifier)){
            flavourSpecificHandle = diagnosisFeatureParameter.flavourSpecificHandle
            checkProductUniqueID(diagnosisFeatureParameter.productUniqueId,
                diagnosisFeatureParameter.serialNumber, alrelioPref)
            saveDiagnosisConfig(diagnosisFeatureParameter)
            saveCountryInfo(diagnosisFeatureParameter)
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
            // The whole parameter is passed to the worker as a Gson JSON string, together with
            // diagnosisType.
            val workData  = Data.Builder()
                .putString("diagnosis_feature_parameter", com.google.gson.Gson().toJson(diagnosisFeatureParameter))
                .putInt("diagnosis_type",diagnosisType)
                .build()

            when (requestType) {
                1 -> {
                    val existingWorkPolicy: ExistingWorkPolicy
                    if (workPolicy == 1)
                        existingWorkPolicy = ExistingWorkPolicy.KEEP
                    else
                        existingWorkPolicy = ExistingWorkPolicy.REPLACE

                    // Example: variantKey 2 selects SyncLocalDataWorker; null, 1 or any other
                    // value selects DiagnosisWorker.
                    val workerClass =
                        when {
                            variantKey == null -> {
                                DiagnosisWorker::class.java
                            }
                            else -> {
                                when (variantKey) {
                                    1 -> {
                                        DiagnosisWorker::class.java
                                    }
                                    2 -> {
                                        SyncLocalDataWorker::class.java
                                    }
                                    else -> {
                                        DiagnosisWorker::class.java
                                    }
                                }
                            }
                        }
                    val oneTimeWorkBuilder :   WorkRequest.Builder<OneTimeWorkRequest.Builder,OneTimeWorkRequest>
                    // A positive moveBackground becomes the linear backoff delay in milliseconds,
                    // and only then is tagName added as a tag. With 0 or less the request keeps
                    // default backoff and gets no tag, but is still unique by name.
                    if(moveBackground > 0)
                        oneTimeWorkBuilder = OneTimeWorkRequest.Builder(workerClass).setBackoffCriteria(BackoffPolicy.LINEAR,moveBackground,TimeUnit.MILLISECONDS).addTag(tagName)
                    else
                        oneTimeWorkBuilder = OneTimeWorkRequest.Builder(workerClass)

                    // The unique name is tagName. With KEEP, a second call while work is pending
                    // is ignored; with REPLACE, the pending work is cancelled and replaced.
                    WorkManager.getInstance(context)
                        .beginUniqueWork(tagName, existingWorkPolicy, oneTimeWorkBuilder.setInputData(workData).build())
                        .enqueue()
                    Logger.d("DiagnosisOnetime Worker started")
                }
                2 -> {
                    val existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy
                    if (workPolicy == 1)
                        existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
                    else
                        existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE

                    // 86,400,000 ms is 24 hours, used as the interval when moveBackground is
                    // negative.
                    val periodicIntervalDuration = 86400000L
                    val periodicRequestBuilder: WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest>
                    // As in the one-time branch, only variantKey 2 picks SyncLocalDataWorker.
                    // Example: moveBackground -1 gives a 24-hour interval, while 0 or a positive
                    // value is used as the interval in milliseconds.
                    if (variantKey == null || variantKey != 2) {
                        val periodicInterval =
                            if (moveBackground < 0) periodicIntervalDuration else moveBackground // Default interval
                        periodicRequestBuilder = PeriodicWorkRequest.Builder(
                            DiagnosisWorker::class.java,
                            periodicInterval,
                            TimeUnit.MILLISECONDS
                        )
                    } else {
                        val periodicInterval =
                            if (moveBackground < 0) periodicIntervalDuration else moveBackground
                        periodicRequestBuilder = PeriodicWorkRequest.Builder(
                            SyncLocalDataWorker::class.java,
                            periodicInterval,
                            TimeUnit.MILLISECONDS
                        )
                    }
                    // Unlike the one-time branch, periodic work always gets the tag, the
                    // constraints and a fixed linear backoff of 5 hours.
                    val periodicRequest = periodicRequestBuilder
                        .addTag(tagName)
                        .setInputData(workData)
                        .setConstraints(createWorkConstraints())
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            5L,
                            TimeUnit.HOURS
                        )
                        .build()

                    // The schedule is keyed by tagName, so repeating the call with KEEP leaves the
                    // existing schedule running.
                    WorkManager
                        .getInstance(context)
                        .enqueueUniquePeriodicWork(
                            tagName,
                            existingPeriodicWorkPolicy,
                            periodicRequest
                        )

                    Logger.d("DiagnosisPeriodic Worker started")
                }
            }
        }
    }

    /**
     * To Start the MirrorTest alone by passing [diagnosisFeatureParameter]
     */
    fun startMirrorTest(application: Application,
                        context: Activity,
                        diagnosisFeatureParameter: DiagnosisFeatureParameter,
                        extras: Bundle?,
                        onCompletionCallback: OnCompletionCallback,
                        variantKey: Int?) {
        // Unlike the other starts, this writes no config, country, app version or authentication,
        // and leaves requestCode unchanged; only the product ID check runs before the hand-off.
        this.onCompletionCallback = onCompletionCallback
        this.extras = extras
        flavourSpecificHandle = diagnosisFeatureParameter.flavourSpecificHandle

        checkProductUniqueID(diagnosisFeatureParameter.productUniqueId,
            diagnosisFeatureParameter.serialNumber, alrelioPref)

        // The callback is handed over wrapped in CallbackWrapper, and the fifth argument is always
        // true here.
        runMirrorTest(application, context, diagnosisFeatureParameter,
            CallbackWrapper(onCompletionCallback), true, variantKey)
    }

    /**
     * Forwards each of the three callback methods unchanged to the caller's callback, so
     * runMirrorTest receives a separate object rather than the caller's own.
     */
    private class CallbackWrapper constructor(private val onCompletionCallbackDelegate: OnCompletionCallback) :
        OnCompletionCallback {
        override fun onAccessTokenExpired(eventCode: Int) {
            onCompletionCallbackDelegate.onAccessTokenExpired(eventCode)
        }

        override fun onComplete(eventCode: Int,
                                userID: String?,
                                planID: String?,
                                additionalInfo: HashMap<String, Any>?,
                                additionalRepairingInfo: Bundle?,
                                diagnosisConfigID: Int) {
            onCompletionCallbackDelegate.onComplete(eventCode,
                userID,
                planID,
                additionalInfo,
                additionalRepairingInfo,
                diagnosisConfigID)
        }

        override fun sendAnalyticsEvent(eventName: String,
                                        map: HashMap<String, Any>?,
                                        qualifier: Int) {
            onCompletionCallbackDelegate.sendAnalyticsEvent(eventName, map, qualifier)
        }
    }

    /**
     * The storing block is handed to isValidConfig, which decides whether it runs. When it runs,
     * the raw diagnosisConfig is wrapped in a DiagnosisConfig and stored under DiagnosisConfig.
     * When it does not, any earlier stored value stays.
     */
    private fun saveDiagnosisConfig(diagnosisFeatureParameter: DiagnosisFeatureParameter?) {
        isValidConfig(diagnosisFeatureParameter?.diagnosisConfig) {
            val config = DiagnosisConfig()
            config.diagnosisConfig = diagnosisFeatureParameter?.diagnosisConfig
            alrelioPref?.putObject("DiagnosisConfig", config)
        }
    }

    /**
     * Example: if the last buildStartIntent got variantKey null, this returns 0; if it got 2, it
     * returns 2.
     */
    fun getRequestCode() : Int{
        return requestCode ?: 0
    }

    @Keep
    companion object {

        /**
         * Set only by create and cleared by clear; buildStartIntent and
         * startDiagnosisWorkerAssistance read alrelioPref through it rather than through this.
         */
        @JvmStatic
        var instance: Alrelio? = null
            private set

        @JvmStatic
        val currentSDKVersion: String
            get() = "1.3.9"

        /**
         * Only makes an AlrelioBuilder; nothing is created until that builder's build calls
         * create.
         */
        @JvmStatic
        fun init(application: Application?, sdkAuth: String,isForProduction :Boolean): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth,isForProduction)
        }

        @JvmStatic
        fun clear(){
            // After this, every instance?. call is a no-op until create runs again.
            instance?.onCompletionCallback = null
            Speak.destroy()
            instance = null
        }

        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            // A null application or an empty key throws before any instance is made, so the
            // previous instance stays in place.
            if(builder.application !=null && !TextUtils.isEmpty(builder.clientSecretKey))
                instance = Alrelio(builder)
            else
                throw RuntimeException("Alrelio failed to initialize. Please check the Application instance and the SDK Auth " +
                        "provided while creating Alrelio Builder")
            // These run after the constructor, so they see the injected alrelioPref; the builder's
            // simulated flag is stored as IsSimulated.
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
            instance?.alrelioPref?.putBoolean("IsSimulated",builder.isSimulated)
            setSDKAuthKey(builder)
        }

        private fun setSDKAuthKey(builder: AlrelioBuilder){
            // Because of &&, an empty hashToken stores YOUR_HASH_TOKEN without calling
            // ClientNames.valueOf. Otherwise valueOf needs clientSecretKey to name an enum
            // constant, and the builder already required isValidKey to pass.
            if(builder.hashToken.isNotEmpty() &&
                !isExternalClient(ClientNames.valueOf(builder.clientSecretKey).appName))
                instance?.alrelioPref?.putString("HashToken",builder.hashToken)
            else
                instance?.alrelioPref?.putString("HashToken",
                                                "YOUR_HASH_TOKEN")
        }

        @JvmStatic
        fun buildBaseAppComponent(application: Application?): alrelio.base.sdk.android.AlrelioAppComponent {
            return alrelio.base.sdk.base.activity.Alrelio.buildAppComponent(application)
        }

        /**
         * Each call builds a fresh base component and a diagnosis component chained onto it.
         */
        @JvmStatic
        fun buildDiagnosisAppComponent(application: Application?): AlrelioAppComponent {
            return DaggerAlrelioAppComponent.builder()
                .alrelioAppComponent(buildBaseAppComponent(application))
                .build()
        }
    }
}
