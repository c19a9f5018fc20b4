/*
 * Sets up and runs a single shared SDK instance built from an AlrelioBuilder. Construction builds
 * the dependency component, injects the preference store and registers a logger, then creates an
 * analytics helper. The companion's create publishes the instance and writes auth, simulation and
 * version values into preferences through it, so create must run before any launch method. Each
 * launch method stores the caller's callback and request code, records version and country values,
 * and picks the screen: a session-creation screen when authentication is invalid, otherwise the
 * two-device screens or the crack-screen intro. clear drops the callback and the instance.
 */
package alrelio.consumer.mirrortestsdk.alrelio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.Keep
import app.di2.SdkComponent as DaggerSdkComponent
import app.di2.StringListConverter
import network.AnalyticsHelper
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy
import logging.Logger
import com.alrelio.kaspersky.welratia.R
import java.util.Locale
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.common.isValidAuthentication
import alrelio.base.sdk.common.setMapKeys
import alrelio.base.sdk.common.setSDKAuthentication
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.util.Speak
import alrelio.base.sdk.util.checkProductUniqueID
import alrelio.base.sdk.util.isLoggerEnable
import alrelio.consumer.mirrortestsdk.android.BitmapCompressor
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.UserFlow
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity

class Alrelio private constructor(val builder :AlrelioBuilder) {


    var component: AlrelioAppComponent?
        private set
    var alrelioPref: AlrelioPref? = null

    var flavourSpecificHandle: FlavourSpecificHandle? = null
    val analyticsHelper: AnalyticsHelper

    var onCompletionCallback: OnCompletionCallback? = null
        private set
    /**
     * Nullable because callers may pass a null request code; the requestCode getter turns that
     * back into 0.
     */
    private var requestCodeValue :Int? = 0

    init {
        val loggerConfig = PrettyFormatStrategy.newBuilder()
            .tag("ALRELIO")
            .build()


        Logger.addLogAdapter(AlrelioLogger(loggerConfig))

        Logger.log(
            "Creating Alrelio Screen diagnosis sdk -  Version Name: 1.3.9workOnOfflineModeOnly: falseFLAVOR: alrelio"
        )

        component = buildAppComponent(builder.application)
        // Injection must happen before alrelioPref is read; the other property initialisers run
        // first, so alrelioPref and flavourSpecificHandle start null until injected.
        component?.injectDependencies(this)
        // create rejects a null application before it calls this constructor, so this assertion
        // holds on that path.
        val appContext = builder.application!!
        setMapKeys(appContext)
        Speak(appContext)

        // Reads the preference store from the component rather than from the injected field.
        analyticsHelper = AnalyticsHelper(
            component?.context,
            component?.remoteDataSource, component?.schedulerProvider,
            component?.alrelioPref
        )
    }

    /**
     * Logging is all-or-nothing: priority and tag are ignored and only isLoggerEnable decides.
     */
    class AlrelioLogger internal constructor(config: PrettyFormatStrategy) : AndroidLogAdapter(config) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return isLoggerEnable()
        }

    }


    /**
     * A launch that passed null reads back as 0, as does an instance on which no launch has run
     * yet.
     */
    val requestCode: Int
        get() = requestCodeValue ?: 0

    @Keep
    companion object {

        @JvmStatic
        var instance: Alrelio? = null
            private set

        @JvmStatic
        fun getCurrentSDKVersion(): String {
            return "1.3.9"
        }

        /**
         * Because of the && short-circuit, ClientNames.valueOf runs only for a non-empty token.
         * Kotlin's enum valueOf throws if the key names no constant.
         */
        private fun setSDKAuthKey(builder: AlrelioBuilder) {
            if (builder.hashToken.isNotEmpty() &&
                !isExternalClient(ClientNames.valueOf(builder.clientSecretKey).appName)
            ) {
                instance?.alrelioPref?.putString("HashToken", builder.hashToken)
            } else {
                // external clients and builders without a token use the default token
                instance?.alrelioPref?.putString("HashToken", "HASH_TOKEN_PLACEHOLDER")
            }
        }

        @JvmStatic
        fun init(application: Application?, sdkAuth: String, testEnvironment: Boolean): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth, testEnvironment)
        }

        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            if (builder.application == null ||
                TextUtils.isEmpty(builder.clientSecretKey)
            ) {
                throw RuntimeException("Alrelio failed to initialize. Please check the Application instance and the SDK Auth provided while creating Alrelio Builder")
            }
            // The instance is assigned before the preference writes below because setSDKAuthKey
            // and these calls reach alrelioPref only through instance; writing first would be a
            // silent no-op.
            instance = Alrelio(builder)
            // Runs on the new instance's preferences, so create must keep its current order:
            // assign first, then write.
            setSDKAuthentication(
                builder.clientSecretKey,
                instance?.alrelioPref)

            instance?.alrelioPref?.putBoolean("IsSimulated",builder.isSimulated)
            instance?.alrelioPref?.putString("MirrorSDKVersion", "1.3.9")
            setSDKAuthKey(builder)
        }

        @JvmStatic
        fun buildAppComponent(appContext: Application?): AlrelioAppComponent {

            return DaggerSdkComponent.builder()
                .setComponent(buildBaseAppComponent(appContext))
                .build()
        }

        @JvmStatic
        fun buildBaseAppComponent(appContext: Application?):alrelio.base.sdk.android.AlrelioAppComponent {
            return alrelio.base.sdk.base.activity.Alrelio.buildAppComponent(appContext)
        }

        @JvmStatic
        fun clear() {
            // The callback is cleared before the instance is dropped, so a caller still holding
            // the old object cannot reach the previous callback through it.
            instance?.onCompletionCallback = null
            Speak.destroy()
            instance = null
        }

        @JvmStatic
        fun showTDDScreen(
            context: Context?, velsaRenParameters: VelsaRenParameters
        ): Intent {
            // The == true check treats a null onlyCaptureImages as false. Both a true flag and a
            // non-null tddConfig are needed to skip the intro; for example, a true flag with a
            // null config still opens QuadaRexIntroActivity.
            return if (velsaRenParameters.onlyCaptureImages == true && velsaRenParameters.tddConfig != null) {
                QuadaRexDetectionActivity.createIntent(
                    context,
                    velsaRenParameters,
                    velsaRenParameters.tddConfig
                )
            } else {
                QuadaRexIntroActivity.createIntent(context, velsaRenParameters)
            }
        }

        @JvmStatic
        var bitmapCompressor: BitmapCompressor? = null
        @JvmStatic
        var imeiChecker: StringListConverter? = null
    }

    private fun createIntent(
        activity: Activity, parameters: VelsaRenParameters,
        flow: UserFlow
    ): Intent {
        // Overwritten on every launch, so the handle always belongs to the most recent parameters.
        flavourSpecificHandle = parameters.flavourSpecificHandle
        val intent: Intent
        when (flow) {
            // The two-device flow skips the product-ID check; every other flow runs it against the
            // stored preferences.
            UserFlow.TWO_DEVICE_DIAGNOSIS -> {}
            else ->
                checkProductUniqueID(
                    parameters.productUniqueId,
                    parameters.serialNumber, alrelioPref)
        }
        // Authentication is checked after the product-ID step, and an invalid result routes any
        // flow to session creation, passing the flow along.
        intent = if(!isValidAuthentication(alrelioPref, parameters.uniqueIdentifier)) {
            SessionCreationActivity.createIntent(activity, parameters, flow)
        } else {

            if (flow == UserFlow.TWO_DEVICE_DIAGNOSIS) {
                showTDDScreen(activity, parameters)
            } else {
                // Here the flow can only be SCREEN_DIAGNOSIS or BACK_PANEL, so the flag is true
                // just for the back-panel launch.
                CrackScreenIntroActivity.createIntent(
                    activity, parameters,
                    flow == UserFlow.BACK_PANEL
                )
            }
        }
        return intent
    }

    private fun storeCountryCode(parameters: VelsaRenParameters?) {
        // Null parameters, a null code and an empty code all fall back to the device locale. For
        // example, a default locale of en_US stores "US".
        if (parameters?.countryCode == null || parameters.countryCode?.isEmpty() == true) {
            alrelioPref?.putString("CountryCode", Locale.getDefault().country)
        } else
            alrelioPref?.putString("CountryCode", parameters.countryCode)

    }

    private fun prepareLaunchIntent(
        activity: Activity,
        velsaRenParameters: VelsaRenParameters,
        userFlow: UserFlow,
        onCompletionCallback: OnCompletionCallback?,
        requestCode: Int?
    ): Intent {

        // Replaces any callback from an earlier launch, so only the latest caller is held.
        this.onCompletionCallback = onCompletionCallback

        this.requestCodeValue = requestCode

        // These preference writes happen before the intent is built, so they are already stored
        // when the target screen starts.
        alrelioPref?.putString("DiagVersionCode",velsaRenParameters.diagnosisSDKVersion)
        alrelioPref?.putString("AppVersionCode",velsaRenParameters.appVersion )

        storeCountryCode(velsaRenParameters)

        return createIntent(
            activity,
            velsaRenParameters, userFlow
        )
    }

    fun startAlrelioTestAssistant(
        context: Activity,
        velsaRenParameters: VelsaRenParameters,
        onCompletionCallback: OnCompletionCallback,
        requestCode: Int?
    ) {

        // The intent is fully prepared, preferences included, before startActivity is called, and
        // the transition is overridden right after it.
        context.startActivity(
            prepareLaunchIntent(
                context,
                velsaRenParameters, UserFlow.SCREEN_DIAGNOSIS, onCompletionCallback, requestCode
            )
        )
        context.overridePendingTransition(
            R.anim.translate_to_top, R.anim.translate_to_bottom
        )
    }



    fun startAlrelioTestAssistantForBackPanel(
        context: Activity, velsaRenParameters: VelsaRenParameters,
        onCompletionCallback: OnCompletionCallback, requestCode: Int?
    ) {

        context.startActivity(
            prepareLaunchIntent(
                context, velsaRenParameters, UserFlow.BACK_PANEL, onCompletionCallback
                , requestCode
            )
        )
        context.overridePendingTransition(R.anim.translate_to_top, R.anim.translate_to_bottom)
    }

    fun startAlrelioQuadaRexDiagnosis(
        context: Activity, velsaRenParameters: VelsaRenParameters,
        onCompletionCallback: OnCompletionCallback, requestCode: Int?
    ) {

        context.startActivity(
            prepareLaunchIntent(
                context, velsaRenParameters, UserFlow.TWO_DEVICE_DIAGNOSIS, onCompletionCallback,
                requestCode
            )
        )
        context.overridePendingTransition(R.anim.translate_to_top, R.anim.translate_to_bottom)
    }

}
