package alrelio.consumer.mirrortestsdk.alrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig;
import app.config.DiagnosisParamsFactory;
import standin.backend.BackendStandIn;

/**
 * Job 93: the mirror-test SDK's screen-crack check as HomeActionHandler.startVelsaRen starts it: a session from the
 * server, its settings for the check, the intro and the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MirrorTestSdkTest {

    private AppHost host;
    private final List<Object[]> completions = new ArrayList<>();

    private final OnCompletionCallback callback = new OnCompletionCallback() {
        @Override
        public void onComplete(int requestCode, String eventName, String eventData, HashMap<String, Object> additionalData,
                               Bundle bundle, int code) {
            completions.add(new Object[]{requestCode, eventName, eventData, additionalData, bundle, code});
        }

        @Override
        public void sendAnalyticsEvent(String eventName, HashMap<String, Object> additionalData, int eventCode) {
        }

        @Override
        public void onAccessTokenExpired(int requestCode) {
        }
    };

    @Before
    public void startApp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stopBackend() {
        if (host != null) {
            host.stop();
        }
    }

    /**
     * Lets the device's time pass (the main looper's clock moves, so the screens' delayed steps and timers run,
     * and the answers the background threads post are handled) until the app starts another screen.
     */
    private Intent awaitScreenAsTimePasses(long millis) {
        for (long t = 0; t < millis; t += 100) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = org.robolectric.Shadows.shadowOf(host.app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * The app as a fresh install starts it: from the launcher (its appConfig loaded) to the log-in screen, which
     * picks the user's country; that screen starts the SDK. The device has its Android ID and its battery state, and the user's
     * device (the home screen's default product) has its IMEI.
     */
    private BaseActivity caller() {
        android.provider.Settings.Secure.putString(host.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5f2c9a41d07e3b68");
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 82).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 3900));
        host.launch();
        assertNotNull("the splash routed nowhere", host.awaitNextScreen(30_000));
        BaseActivity login = (BaseActivity) host.show(new Intent(host.app, alrelio.android.consumer.user.login.LoginActivity.class));
        host.settle(1000);
        ConsumerProduct product = new ConsumerProduct();
        product.setProductUniqueID("356938035643809");
        AlrelioApp.setDefaultProduct(product);
        return login;
    }

    /** The check as HomeActionHandler.startVelsaRen starts it, up to its intro screen. */
    private Activity startCheckToIntro() {
        BaseActivity caller = caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParameters(caller.sessionComponent, caller);
        params.setShouldPushToDiagnosis(true);
        AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioTestAssistant(caller, params, callback, 3);
        Intent session = host.awaitNextScreen(5_000);
        assertNotNull(session);
        assertEquals(alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity.class.getName(),
                session.getComponent().getClassName());
        host.show(session);
        Intent intro = host.awaitNextScreen(20_000);
        assertNotNull("no intro; backend saw " + host.backend.calls(), intro);
        assertEquals(CrackScreenIntroActivity.class.getName(), intro.getComponent().getClassName());
        Activity screen = host.show(intro);
        host.settle(2000);
        return screen;
    }

    @Test
    public void screenCrackCheckGetsItsSessionAndSettingsFromTheServer() {
        Activity intro = startCheckToIntro();
        // The session the server handed out is the one the check's requests carry.
        BackendStandIn.Call config = host.backend.last("crackd/get_config/");
        assertNotNull("no crack-check settings asked for; backend saw " + host.backend.calls(), config);
        assertNotNull(config.header("sessionID"));
        List<String> texts = AppHost.visibleTexts(intro);
        assertTrue(texts.toString(), texts.contains("Hold the phone with its screen facing the mirror."));

        android.view.View start = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.startIntro);
        // Start waits for the detection model (or the screen's one-minute wait for it).
        for (int s = 0; s < 70 && !start.isEnabled(); s++) {
            awaitScreenAsTimePasses(1_000);
        }
        assertTrue("Start stays disabled", start.isEnabled());
        start.performClick();
        Intent camera = awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", camera);
        assertEquals(VelsaRenCameraXActivity.class.getName(), camera.getComponent().getClassName());
        CrackDConfig sent = camera.getParcelableExtra("crackDConfig");
        assertEquals(Integer.valueOf(450), sent.getMaxDistFromMirror());
        Activity c = host.show(camera);
        // Once the camera (the stand-in) is bound, the screen shows the code its reflection is to be read from.
        awaitScreenAsTimePasses(5_000);
        android.widget.ImageView code = c.findViewById(com.alrelio.kaspersky.welratia.R.id.ivQrCode);
        assertNotNull("the camera screen shows no code for the mirror", code.getDrawable());
        List<standin.BarcodeDecoding.Found> read = standin.BarcodeDecoding.decode(
                ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), 256);
        assertEquals(1, read.size());
        assertTrue(read.get(0).text, read.get(0).text.matches("\\d{3}"));
    }

    @Test
    public void leavingTheIntroReportsTheCheckNotDone() {
        Activity intro = startCheckToIntro();
        intro.onBackPressed();
        host.settle(300);
        assertEquals(1, completions.size());
        assertEquals(405, completions.get(0)[0]);
        assertEquals(0, ((HashMap<?, ?>) completions.get(0)[3]).get("MirrorTest"));
        assertTrue(intro.isFinishing());
    }
}
