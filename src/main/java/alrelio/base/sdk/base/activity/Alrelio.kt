package alrelio.base.sdk.base.activity

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import app.di6.DaggerAppComponent
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.AndroidLogAdapter
import logging.Logger
import app.di.ApplicationContextModule as AppModule
import alrelio.base.sdk.android.AlrelioAppComponent
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.common.setMapKeys
import alrelio.base.sdk.common.setSDKAuthentication
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.Speak
import alrelio.base.sdk.util.isLoggerEnable

/**
 * Process-wide SDK entry point; only create() constructs it, and the single instance lives in the
 * companion until clear() is called.
 */
class Alrelio private constructor(val builder: AlrelioBuilder) {
    private var crackDComponent: AlrelioAppComponent? = null
    private val requestCodeValue: Int?
    var alrelioPref: AlrelioPref? = null
    var onCompletionCallback: OnCompletionCallback? = null
        private set
    val requestCode: Int
        get() = requestCodeValue ?: 0
    val component: AlrelioAppComponent?
        get() = crackDComponent

    init {
        // Always zero here, so requestCode currently always reports 0.
        requestCodeValue = 0
        val treeConfig: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder().tag("ALRELIO").build()
        // Log output is gated per message by isLoggerEnable(), so toggling it takes effect without
        // re-adding the tree.
        Logger.addLogTree(object : AndroidLogAdapter(treeConfig) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isLoggerEnable()
            }
        })
        Logger.log("Creating Alrelio base sdk - Version Name: 1.0.0workOnOfflineModeOnly: falseFLAVOR: alrelio")
        // A component supplied on the builder takes precedence; otherwise a new Dagger graph is
        // built from the application.
        crackDComponent = builder.appComponent
            ?: buildAppComponent(builder.getApplication())
        // Injection fills alrelioPref, which create() reads right after construction; without it
        // those preference writes are skipped silently.
        crackDComponent?.injectDependencies(this)
        // The application is non-null here because create() rejects a null one before
        // constructing.
        setMapKeys(builder.getApplication()!!)
        Speak(builder.getApplication())
    }

    @Keep
    companion object {
        private var alrelio: Alrelio? = null

        @JvmStatic
        fun buildAppComponent(application: Application?): AlrelioAppComponent {
            return DaggerAppComponent.builder()
                .appModule(AppModule(application))
                .build()
        }

        @JvmStatic
        fun getInstance(): Alrelio? {
            return alrelio
        }

        /**
         * Clear memory references
         */
        @JvmStatic
        fun clear() {
            // Must run before alrelio is nulled, since getInstance() returns the field being
            // cleared.
            getInstance()?.onCompletionCallback = null
            Speak.destroy()
            alrelio = null
        }

        /**
         * Get Current Alrelio SDK Version
         * @return sdk version
         */
        @JvmStatic
        fun getCurrentSDKVersion(): String {
            return "1.0.0"
        }

        /**
         * Create a builder for initializing the alrelio sdk
         * @param application Application class reference
         * @param sdkAuth Authentication for alrelio sdk
         * @param isForProduction Production or Pre Prod environment
         * @return Builder used to create the alrelio instance
         */
        @JvmStatic
        fun init(
            application: Application?,
            sdkAuth: String,
            isForProduction: Boolean
        ): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth, isForProduction)
        }

        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            // Null application or empty secret key fails fast, before any instance replaces the
            // current one.
            if (builder.getApplication() == null || TextUtils.isEmpty(
                    builder.getClientSecretKey()
                )
            ) {
                throw RuntimeException("Alrelio failed to initialize. Please check the Application instance and the SDK Auth provided while creating Alrelio Builder")
            }
            // A second create() replaces the previous instance without calling clear() on it.
            alrelio = Alrelio(builder)
            // Relies on alrelioPref having been injected during construction; a null pref is
            // passed through as is.
            setSDKAuthentication(builder.getClientSecretKey(), getInstance()?.alrelioPref)
            getInstance()?.alrelioPref
                ?.putBoolean("IsSimulated", builder.isSimulated)
        }
    }
}
