/*
 * Sets up the process at launch and holds static state shared with screens. onCreate runs a fixed
 * sequence: logging, then the dependency component that injects alrelioPref, then AppPrefs
 * storage, Crashlytics user tagging, the notification channel, Places, the preference migrations,
 * and finally the session that builds the diagnosis and mirror test SDKs. The static getters can
 * also build those SDKs lazily. Every build passes the base URLs and the current static
 * authHashToken, so each SDK gets the values in effect when it was built. productCache keeps the
 * default product in memory, while AppPrefs records only whether one is set.
 */
package alrelio.android.consumer.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;
import prefs.DefaultPrefsStore;
import prefs.PrefsInitializer;

import com.orhanobut.logger.AndroidLogAdapter;
import logging.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import app.config.FeatureFlags;

import java.util.HashMap;

import app.preferences.AlrelioPreferences;
import preferences.ServifyPreferences;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.LanguageUtilsKt;

import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;

import app.di4.AppComponent;

import app.di5.AppContextHolder;

import alrelio.consumer.api.ApiClientProvider;

/**
 * This is the Application class.
 *
 */
public class AlrelioApp extends androidx.multidex.MultiDexApplication {
    /**
     * Lives only in memory and is lost when the process dies; only the boolean defaultDevice flag
     * survives in AppPrefs.
     */
    private static HashMap<String, Object> productCache = new HashMap<>();
    private static FirebaseCrashlytics crashlytics;
    /**
     * Passed into both SDK builders; onCreate sets it to empty before initAppSession, so SDKs
     * built there receive an empty token.
     */
    private static String authHashToken = "";
    /**
     * Package-private so AlrelioAppMembersInjector can assign it; it stays null until
     * initAppComponent calls inject.
     */
    AlrelioPreferences alrelioPref;
    private AppComponent appComponent;

    /**
     * Lazy accessor: initializes the diagnosis SDK on first use, and the cast inside init means
     * the context passed here must be the AlrelioApp instance.
     */
    public static Alrelio getDiagnosisAlrelio(Context context) {
        // Only a null instance triggers init, so an SDK already built by initAppSession is reused
        // with the base URLs and token it had then.
        if (Alrelio.getInstance() == null) {
            initDiagnosisAlrelio(context);
        }

        return Alrelio.getInstance();
    }

    /**
     * The diagnosis SDK under the names some screens use for it.
     */
    public static Alrelio getDiagnosisSdk(Context context) {
        return getDiagnosisAlrelio(context);
    }

    public static Alrelio getInstance(Context context) {
        return getDiagnosisAlrelio(context);
    }

    /**
     * Same lazy pattern as getDiagnosisAlrelio, for the mirror test SDK; the context must be the
     * AlrelioApp instance or the cast in init throws ClassCastException.
     */
    public static alrelio.consumer.mirrortestsdk.alrelio.Alrelio getMirrorTestAlrelio(Context context) {
        if (alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance() == null) {
            initMirrorTestAlrelio(context);
        }

        return alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance();
    }

    /**
     * Goes through initMirrorTestAlrelioAlt, which only forwards to initMirrorTestAlrelio, so this
     * behaves like getMirrorTestAlrelio.
     */
    public static alrelio.consumer.mirrortestsdk.alrelio.Alrelio ensureMirrorTestAlrelio(Context context) {
        if (alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance() == null) {
            initMirrorTestAlrelioAlt(context);
        }
        return alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance();
    }

    /**
     * Tags Crashlytics reports with the signed-in consumer and seeds a default country in AppPrefs
     * when a consumer is found with no stored country.
     */
    public static void reportUserToCrashlytics(ServifyPreferences pref) {
        try {
            // Cached in the static field after the first successful lookup; if getInstance throws,
            // the exception is swallowed, crashlytics stays null and the whole block below is
            // skipped.
            if (crashlytics == null) {
                crashlytics = FirebaseCrashlytics.getInstance();
            }
        } catch (Exception ignored) {

        }

        if (crashlytics != null) {
            crashlytics.setCrashlyticsCollectionEnabled(true);
            // Cleared first so that when no consumer is signed in, no earlier user id stays
            // attached to reports.
            crashlytics.setUserId("");

            int consumerId = pref.getConsumerId();
            // Ids of zero or below count as no consumer, so the name key and country seeding
            // happen only for a signed-in user.
            if (consumerId > 0) {
                crashlytics.setUserId(String.valueOf(consumerId));

                String consumerName = pref.getString("ConsumerName");
                if (!TextUtils.isEmpty(consumerName)) {
                    crashlytics.setCustomKey("Name", consumerName);
                }

                // Default the country to India when none has been stored yet
                Integer currentCountryData = AppPrefs.get("currentCountryData", 0);
                // The default of 0 stands for nothing stored; any nonzero stored value is left
                // untouched, so the seeding happens once.
                if (currentCountryData == 0) {
                    AppPrefs.put("currentCountryData", 105);
                    AppPrefs.put("currentCountryCode", "IN");
                }
            }
        }
    }

    /**
     * Callers must pass the AlrelioApp instance itself; an Activity or the base context fails the
     * cast.
     */
    public static void initDiagnosisAlrelio(Context context) {
        // Base URLs go in the order auth, core, the URL from getCrackdConfigUrl built from the
        // core one, then doc service; the core URL is whatever ApiClientProvider.baseUrl holds at
        // this moment.
        Alrelio.init((AlrelioApp) context, context.getString(R.string.rest_client_app_name), true)
                .setBaseUrls(AppConfigHelper.getAuthUrl(), ApiClientProvider.baseUrl, AppConfigHelper.getCrackdConfigUrl(ApiClientProvider.baseUrl), AppConfigHelper.getDocServiceUrl())
                .setAuthHashToken(authHashToken)
                .build();
    }

    private void initStorage() {
        // The store is set before start so the initializer opens with DefaultPrefsStore; this must
        // run before any AppPrefs read or write later in onCreate.
        PrefsInitializer initializer = AppPrefs.getInitializer(this);
        initializer.setStore(new DefaultPrefsStore());
        initializer.start();
    }

    private void initLogger() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .tag("ALRELIO")
                .build();

        // isLoggable ignores priority and tag, so all levels are printed or suppressed together,
        // decided on each call by isLoggerEnable.
        Logger.plant(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return GeneralUtilsKt.isLoggerEnable();
            }
        });
        Logger.log("Creating Alrelio app");
    }

    public static void initMirrorTestAlrelio(Context context) {
        alrelio.consumer.mirrortestsdk.alrelio.Alrelio.init((AlrelioApp) context, context.getString(R.string.rest_client_app_name), true)
                .setBaseUrls(AppConfigHelper.getAuthUrl(), ApiClientProvider.baseUrl, AppConfigHelper.getCrackdConfigUrl(ApiClientProvider.baseUrl), AppConfigHelper.getDocServiceUrl())
                .setAuthHashToken(authHashToken)
                .build();
    }


    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications must reference this id; calling create again with the same id on later
            // launches does not add a second channel.
            NotificationChannel channel = new NotificationChannel("alrelio_general", "default", importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initPlaces() {
        // Guarded so a later call in the same process does not initialize the client again.
        if (!Places.isInitialized()) {
            ApplicationInfo ai = GeneralUtilsKt.getApplicationInfoCompat(this.getPackageManager(), this.getPackageName(), PackageManager.GET_META_DATA);
            // Expects the manifest to declare this meta-data entry; a missing key yields null,
            // which is passed on to initialize.
            String value = ai.metaData.getString("com.google.android.geo.API_KEY");

            Places.initialize(this, value);
        }
    }

    private void clearActivationFlag() {
        // Runs on every launch after the migrations, so the activation flag is false once onCreate
        // finishes.
        AppPrefs.put("showActivation", false);

        AppHelper.migrateImeiPrefs(alrelioPref);
    }

    public static void initAppSession(Context context) {
        // When FeatureFlags.initDone is already true, both version saving and SDK setup are
        // skipped.
        if (FeatureFlags.initDone) {
            return;
        }

        AppHelper.saveAppVersion(context, 5, "1.0.4");

        // Calls init directly rather than the lazy getters, so there is no check for an existing
        // instance; onCreate passes getApplicationContext, which is this AlrelioApp and satisfies
        // the cast.
        initMirrorTestAlrelio(context);
        initDiagnosisAlrelio(context);
    }

    private void migrateEncryption() {
        // Reset the preferences when encryption was reversed but no encryption key is stored
        if (FeatureFlags.encryptionEnabled && alrelioPref.getBoolean("EncryptionReversed") && TextUtils.isEmpty(alrelioPref.getEncryptionKey())) {

            //Clear prefs and reinit AppPrefs
            alrelioPref.clearAll();

            // The initializer is restarted without setting a new store, and AppPrefs is cleared
            // after that, so both layers start empty.
            PrefsInitializer initializer = AppPrefs.getInitializer(this);
            initializer.start();

            AppPrefs.clear();

            //Update flag again
            alrelioPref.putBoolean("EncryptionReversed", false);
        }
    }

    /**
     * Null clears the cached product and writes defaultDevice false; any other value is cached and
     * writes true.
     */
    public static void setDefaultProduct(ConsumerProduct product) {
        productCache.put("defaultDeviceProduct", product);
        AppPrefs.put("defaultDevice", product != null);
    }

    public static ConsumerProduct getDefaultProduct() {
        // Returns null until setDefaultProduct runs in this process, even when defaultDevice is
        // true in AppPrefs from an earlier run.
        return (ConsumerProduct) productCache.get("defaultDeviceProduct");
    }

    public static ConsumerProduct getSelectedProduct() {
        return getDefaultProduct();
    }

    public static void initMirrorTestAlrelioAlt(Context context) {
        initMirrorTestAlrelio(context);
    }

    /**
     * Moves each legacy AppPrefs entry into alrelioPref and removes it afterwards, so the next
     * launch finds nothing left to copy; running it again is harmless.
     */
    private void migrateLegacyPreferences() {
        // Keys read through getValue are cast directly and rely on the stored type matching; keys
        // read through get supply a typed default instead.
        if (AppPrefs.contains("pushToken")) {
            alrelioPref.putString("pushToken", (String) AppPrefs.getValue("pushToken"));
            AppPrefs.remove("pushToken");
        }

        if (AppPrefs.contains("ssoAccessToken")) {
            alrelioPref.putString("ssoAccessToken", AppPrefs.get("ssoAccessToken", ""));
            AppPrefs.remove("ssoAccessToken");
        }

        if (AppPrefs.contains("isOTPVerified")) {
            alrelioPref.putBoolean("isOTPVerified", (Boolean) AppPrefs.getValue("isOTPVerified"));
            AppPrefs.remove("isOTPVerified");
        }

        if (AppPrefs.contains("AppLogin")) {
            alrelioPref.putLong("AppLogin", AppPrefs.get("AppLogin", 0L));
            AppPrefs.remove("AppLogin");
        }

        if (AppPrefs.contains("ConsumerName")) {
            alrelioPref.putString("ConsumerName", AppPrefs.get("ConsumerName", ""));
            AppPrefs.remove("ConsumerName");
        }

        if (AppPrefs.contains("ConsumerAltMobile")) {
            alrelioPref.putString("ConsumerAltMobile", AppPrefs.get("ConsumerAltMobile", ""));
            AppPrefs.remove("ConsumerAltMobile");
        }

        if (AppPrefs.contains("ConsumerEmail")) {
            alrelioPref.putString("ConsumerEmail", AppPrefs.get("ConsumerEmail", ""));
            AppPrefs.remove("ConsumerEmail");
        }

        if (AppPrefs.contains("MobileNumber")) {
            alrelioPref.putString("MobileNumber", AppPrefs.get("MobileNumber", ""));
            AppPrefs.remove("MobileNumber");
        }

        if (AppPrefs.contains("IsConsumerLinked")) {
            alrelioPref.putBoolean("IsConsumerLinked", AppPrefs.get("IsConsumerLinked", false));
            AppPrefs.remove("IsConsumerLinked");
        }

        if (AppPrefs.contains("ExternalConsumerID")) {
            alrelioPref.putInt("ExternalConsumerID", AppPrefs.get("ExternalConsumerID", 0));
            AppPrefs.remove("ExternalConsumerID");
        }

        if (AppPrefs.contains("ExternalConsumer")) {
            ExternalConsumer links = (ExternalConsumer) AppPrefs.getValue("ExternalConsumer");
            // The entry is removed whether or not it carried an openId; only a non-empty openId is
            // copied.
            if (links != null && !TextUtils.isEmpty(links.getOpenId())) {
                alrelioPref.putString("openId", links.getOpenId());
            }
            AppPrefs.remove("ExternalConsumer");
        }

        if (AppPrefs.contains("defaultDeviceProduct")) {
            // Removed only when the value is a non-null ConsumerProduct; any other stored value
            // stays in AppPrefs and is checked again on every launch.
            if (AppPrefs.getValue("defaultDeviceProduct") instanceof ConsumerProduct) {
                ConsumerProduct product = (ConsumerProduct) AppPrefs.getValue("defaultDeviceProduct");

                if (product != null) {
                    setDefaultProduct(product);
                    alrelioPref.putInt("defaultDeviceCPID", product.getConsumerProductID());
                    AppPrefs.remove("defaultDeviceProduct");
                }
            }
        }

        // These keys are deleted without copying anything.
        if (AppPrefs.contains("Consumer")) {
            AppPrefs.remove("Consumer");
        }

        if (AppPrefs.contains("AccessToken")) {
            AppPrefs.remove("AccessToken");
        }

        if (AppPrefs.contains("AccessTokenID")) {
            AppPrefs.remove("AccessTokenID");
        }
    }

    /**
     * Must run before anything that reads alrelioPref, because inject is the only place that field
     * is set.
     */
    public void initAppComponent() {
        // Combines the base SDK's component with the app context; the builder supplies the network
        // module itself.
        appComponent = AlrelioAppDi.newBuilder()
                .setAppComponent(alrelio.base.sdk.base.activity.Alrelio.buildAppComponent(this))
                .setAppModule(new AppContextHolder(this))
                .build();

        // Assigns alrelioPref through AlrelioAppMembersInjector; the line below reads it.
        appComponent.inject(this);

        // The core client is built on first use, but the SDKs are set up with the core base URL
        // now: it is the stored one (set when a country is chosen).
        String storedBaseUrl = alrelioPref.getBaseUrl();
        // An empty stored URL leaves ApiClientProvider.baseUrl unchanged, and the SDK builders
        // later read whichever value is current.
        if (!TextUtils.isEmpty(storedBaseUrl)) {
            ApiClientProvider.baseUrl = storedBaseUrl;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the saved language before the superclass attaches it, so
        // application resources resolve in that locale; with only one language the context is used
        // as given.
        if (LanguageUtilsKt.hasMultipleLanguages()) {
            String language = AppHelper.getSelectedLanguage(base);
            super.attachBaseContext(LanguageUtilsKt.createLocalizedContext(base, language));
        }
        else {
            super.attachBaseContext(base);
        }

        // Runs after super.attachBaseContext so the application already has its base context when
        // MultiDex loads secondary dex files.
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * Order matters: the component injects alrelioPref, storage then opens AppPrefs, and both are
     * used by the Crashlytics, migration and session steps that follow.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();

        initAppComponent();

        initStorage();

        // Passed where ServifyPreferences is expected, which compiles only because
        // AlrelioPreferences is assignable to it.
        reportUserToCrashlytics(alrelioPref);

        createNotificationChannel();

        initPlaces();

        // Must come before the legacy move, because it may clear both stores that
        // migrateLegacyPreferences reads and writes.
        migrateEncryption();

        migrateLegacyPreferences();

        clearActivationFlag();

        // The stored hash token is read, but the auth hash token is reset to empty
        alrelioPref.getString("HashTokenDevUtils");
        setAuthHashToken("", alrelioPref);

        // getApplicationContext returns this AlrelioApp, which satisfies the casts inside both SDK
        // init methods.
        initAppSession(getApplicationContext());
    }

    public static void logException(Throwable throwable) {
    }

    /**
     * The preferences argument is not read; only the static token used by later SDK builds
     * changes, and SDKs already built keep their value.
     */
    public static void setAuthHashToken(String authHashToken, AlrelioPreferences preferences) {
        AlrelioApp.authHashToken = authHashToken;
    }

    /**
     * Null until initAppComponent has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
