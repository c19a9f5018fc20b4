/*
 * Shared helper for the SDK tests, built around one AppHost. It is passed as the SDK's callback:
 * it stores each onComplete as an array in completions and ignores analytics and token-expiry
 * calls. caller() must run first, because it prepares the device, launches the app and opens the
 * log-in screen that later starts the SDK. startScreen() starts the diagnosis SDK from that screen
 * and returns its test list. awaitScreenAsTimePasses() advances the main looper until a next
 * screen starts.
 */
package alrelio.consumer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

/**
 * What the SDK tests share: the app's screen that starts an SDK, on a device set up as a phone has it; the caller's
 * callback, which records what the SDK hands back; and the device's time passing.
 */
public final class SdkRuns implements OnCompletionCallback {

    /** Each onComplete: requestCode, eventName, eventData, additionalData, bundle, code. */
    public final List<Object[]> completions = new ArrayList<>();
    /**
     * Every method here works through this host: its app, its backend and its screen helpers.
     */
    private final AppHost host;

    public SdkRuns(AppHost host) {
        this.host = host;
    }

    @Override
    public void onComplete(int requestCode, String eventName, String eventData, HashMap<String, Object> additionalData,
                           Bundle bundle, int code) {
        // The list is only ever appended to, so a fresh SdkRuns is needed for each test to start
        // counting from zero.
        completions.add(new Object[]{requestCode, eventName, eventData, additionalData, bundle, code});
    }

    /**
     * Analytics and token-expiry calls are not recorded, so completions holds only onComplete
     * results.
     */
    @Override
    public void sendAnalyticsEvent(String eventName, HashMap<String, Object> additionalData, int eventCode) {
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
    }

    /**
     * Lets the device's time pass (the main looper's clock moves, so the screens' delayed steps and timers run,
     * and the answers the background threads post are handled) until the app starts another screen.
     */
    public Intent awaitScreenAsTimePasses(long millis) {
        // Advances 100 ms of looper time per step, so 120000 means up to 1200 steps. Returns the
        // first started activity's intent, or null once every step has passed without one.
        for (long t = 0; t < millis; t += 100) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = org.robolectric.Shadows.shadowOf(host.app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                // A short real sleep gives background threads time to post their answers before
                // the next step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps stepping, rather than ending the wait
                // early.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * The app as a fresh install starts it: from the launcher (its appConfig loaded) to the log-in screen, which
     * picks the user's country; that screen starts the SDK. The device has its Android ID and its battery state, and
     * the user's device (the home screen's default product) has its IMEI.
     */
    public BaseActivity caller() {
        // Set before launch so the app finds this ID when it starts.
        android.provider.Settings.Secure.putString(host.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5f2c9a41d07e3b68");
        // Sent as sticky, so a later registration for battery changes receives it at once. The
        // diagnosis test expects level 82 of scale 100 as the stored Level.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 82).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 3900));
        host.launch();
        // The splash has to route somewhere within 30 s, which shows that the app's start-up
        // finished.
        assertNotNull("the splash routed nowhere", host.awaitNextScreen(30_000));
        // Log-in is opened directly, not through the app's routing, and settled a second so that
        // it is ready to start the SDK.
        BaseActivity login = (BaseActivity) host.show(new Intent(host.app, alrelio.android.consumer.user.login.LoginActivity.class));
        host.settle(1000);
        // This product's unique ID is what the stored diagnosis later carries as ProductUniqueID.
        ConsumerProduct product = new ConsumerProduct();
        product.setProductUniqueID("356938035643809");
        AlrelioApp.setDefaultProduct(product);
        return login;
    }

    /** The diagnosis SDK started by the caller with this type and these parameters, up to its list of tests. */
    public Activity startScreen(BaseActivity caller, int type, DiagnosisFeatureParameter params) {
        // Starts with request code 1 and this object as callback. The first screen is shown so it
        // can move the run on, and the second one, awaited for up to 20 s, is the test list.
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisAssistance(caller, type, params, null, this, 1);
        host.show(host.awaitNextScreen(5_000));
        Intent start = host.awaitNextScreen(20_000);
        assertNotNull("no DiagnosisStartActivity; backend saw " + host.backend.calls(), start);
        return host.show(start);
    }
}
