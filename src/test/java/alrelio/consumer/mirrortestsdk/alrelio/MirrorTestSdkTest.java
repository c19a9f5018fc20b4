package alrelio.consumer.mirrortestsdk.alrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.consumer.SdkRuns;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig;
import app.config.DiagnosisParamsFactory;
import standin.backend.BackendStandIn;
import standin.backend.SdkEndpoints;

/**
 * Job 93: the mirror-test SDK's screen-crack check as HomeActionHandler.startVelsaRen starts it: a session from the
 * server, its settings for the check, the intro and the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MirrorTestSdkTest {

    private AppHost host;
    private SdkRuns sdk;
    @Before
    public void startApp() throws Exception {
        // The device's media player plays the SDK's sounds (the capture sound, ...).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(400, 0));
        host = AppHost.start();
        sdk = new SdkRuns(host);
    }

    @After
    public void stopBackend() {
        if (host != null) {
            host.stop();
        }
    }

    /** The check as HomeActionHandler.startVelsaRen starts it, up to its intro screen. */
    private Activity startCheckToIntro() {
        return startCheckToIntro(false);
    }

    /** The screen check (or the back-panel check) as the app starts it, up to its intro screen. */
    private Activity startCheckToIntro(boolean backPanel) {
        BaseActivity caller = sdk.caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParameters(caller.sessionComponent, caller);
        params.setShouldPushToDiagnosis(true);
        if (backPanel) {
            AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioTestAssistantForBackPanel(caller, params, sdk, 3);
        } else {
            AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioTestAssistant(caller, params, sdk, 3);
        }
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
            sdk.awaitScreenAsTimePasses(1_000);
        }
        assertTrue("Start stays disabled", start.isEnabled());
        start.performClick();
        Intent camera = sdk.awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", camera);
        assertEquals(VelsaRenCameraXActivity.class.getName(), camera.getComponent().getClassName());
        CrackDConfig sent = camera.getParcelableExtra("crackDConfig");
        assertEquals(Integer.valueOf(450), sent.getMaxDistFromMirror());
        Activity c = host.show(camera);
        // Once the camera (the stand-in) is bound, the screen shows the code its reflection is to be read from.
        sdk.awaitScreenAsTimePasses(5_000);
        android.widget.ImageView code = c.findViewById(com.alrelio.kaspersky.welratia.R.id.ivQrCode);
        assertNotNull("the camera screen shows no code for the mirror", code.getDrawable());
        List<standin.BarcodeDecoding.Found> read = standin.BarcodeDecoding.decode(
                ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), 256);
        assertEquals(1, read.size());
        assertTrue(read.get(0).text, read.get(0).text.matches("\\d{3}"));
    }

    /** Start on the intro, once it is enabled (it waits for the detection model): the screen it opens. */
    private Intent startFromIntro(Activity intro) {
        android.view.View start = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.startIntro);
        for (int s = 0; s < 70 && !start.isEnabled(); s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        assertTrue("Start stays disabled", start.isEnabled());
        start.performClick();
        Intent next = sdk.awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", next);
        return next;
    }

    /** What the back camera sees: a light back panel on a grey table, with a dark crack across it. */
    private static android.graphics.Bitmap crackedBackPanel() {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
        canvas.drawColor(android.graphics.Color.rgb(128, 128, 128));
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.rgb(235, 235, 235));
        canvas.drawRect(220, 60, 420, 420, paint);
        paint.setColor(android.graphics.Color.rgb(20, 20, 20));
        paint.setStrokeWidth(3);
        canvas.drawLine(230, 100, 410, 380, paint);
        return picture;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void backPanelCheckClassifiesThePictureAndStoresTheVerdict() {
        Activity intro = startCheckToIntro(true);
        Intent panel = startFromIntro(intro);
        assertEquals(alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity.class.getName(),
                panel.getComponent().getClassName());
        standin.CameraScene.setScene(crackedBackPanel());
        try {
            Activity screen = host.show(panel);
            // The attention sheet and the spoken instruction come first.
            sdk.awaitScreenAsTimePasses(11_000);
            screen.findViewById(com.alrelio.kaspersky.welratia.R.id.startButton).performClick();
            for (int s = 0; s < 30 && SdkEndpoints.diagnoses(host.backend).isEmpty(); s++) {
                sdk.awaitScreenAsTimePasses(1_000);
            }
        } finally {
            standin.CameraScene.setScene(null);
        }
        BackendStandIn.Call classify = host.backend.last("classify_back_v9/");
        assertNotNull("the back panel was never classified; backend saw " + host.backend.calls(), classify);
        List<com.google.gson.JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        // The crack across the panel: the check failed, under the classifier's reference.
        assertEquals("Faulty", stored.get(0).get("Status").getAsString());
        assertEquals(2, stored.get(0).get("status").getAsInt());
        assertEquals("356938035643809", stored.get(0).get("ProductUniqueID").getAsString());
        assertTrue(stored.get(0).get("MirrorTestReferenceID").getAsString().length() > 10);
    }

    @Test
    public void twoDeviceCheckTakesItsStepsFromTheServer() {
        BaseActivity caller = sdk.caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParameters(caller.sessionComponent, caller);
        AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioQuadaRexDiagnosis(caller, params, sdk, 4);
        Intent session = host.awaitNextScreen(5_000);
        assertNotNull(session);
        host.show(session);
        Intent introIntent = host.awaitNextScreen(20_000);
        assertNotNull("no intro; backend saw " + host.backend.calls(), introIntent);
        assertEquals("alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity",
                introIntent.getComponent().getClassName());
        Activity intro = host.show(introIntent);
        android.view.View start = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.btnStart);
        // Start waits for the detection models.
        for (int s = 0; s < 70 && !start.isEnabled(); s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        BackendStandIn.Call config = host.backend.last("imageAnalysis/get_config");
        assertNotNull("no two-device settings asked for; backend saw " + host.backend.calls(), config);
        assertEquals("356938035643809", config.string("ProductUniqueID"));
        // The server's two instructions are the intro's list.
        androidx.recyclerview.widget.RecyclerView list = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.rvInstructions);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue("Start stays disabled", start.isEnabled());
        start.performClick();
        Intent detection = sdk.awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", detection);
        assertEquals("alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity",
                detection.getComponent().getClassName());
        alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig sent = detection.getParcelableExtra("TDDConfig");
        assertEquals(2, sent.getQuadaRexSteps().size());
        assertEquals("Back", sent.getQuadaRexSteps().get(1).getName());
        host.show(detection);
        sdk.awaitScreenAsTimePasses(3_000);
    }

    /**
     * What the front camera sees in the mirror: the phone's white screen with the code it shows, mirrored, the
     * code's finder patterns spanning the given number of pixels of the 640x480 frame.
     */
    private static android.graphics.Bitmap reflectionOf(android.graphics.Bitmap code, int boxPixels) {
        standin.BarcodeDecoding.Found found = standin.BarcodeDecoding.decode(code, 256).get(0);
        float scale = boxPixels / (float) found.box.width();
        int w = code.getWidth();
        int h = code.getHeight();
        int[] source = new int[w * h];
        code.getPixels(source, 0, w, 0, 0, w, h);
        int[] seen = new int[640 * 480];
        java.util.Arrays.fill(seen, android.graphics.Color.rgb(90, 90, 90));
        int sw = Math.round(w * scale);
        int sh = Math.round(h * scale);
        int left = 320 - sw / 2;
        int top = 240 - sh / 2;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                // Mirrored left to right.
                int sx = Math.min(w - 1, (int) ((sw - 1 - x) / scale));
                int sy = Math.min(h - 1, (int) (y / scale));
                if (left + x >= 0 && left + x < 640 && top + y >= 0 && top + y < 480) {
                    seen[(top + y) * 640 + left + x] = source[sy * w + sx];
                }
            }
        }
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        frame.setPixels(seen, 0, 640, 0, 0, 640, 480);
        return frame;
    }

    /** The mirror shows the code the screen shows now, at that size, until the status reads {@code expected}. */
    private void holdBeforeMirror(android.widget.ImageView code, android.widget.TextView status, int boxPixels, String expected) {
        for (int t = 0; t < 60 && !expected.contentEquals(status.getText()); t++) {
            standin.CameraScene.setScene(reflectionOf(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), boxPixels));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void screenCrackCheckMeasuresTheDistanceToTheMirrorFromTheCodesReflection() {
        // The phone's front camera as the device reports it (legacy camera parameters): 3.5 mm, 56 degrees wide.
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        android.hardware.Camera legacy = android.hardware.Camera.open(0);
        android.hardware.Camera.Parameters parameters = legacy.getParameters();
        parameters.set("focal-length", "3.5");
        parameters.set("horizontal-view-angle", "56");
        parameters.set("vertical-view-angle", "44");
        legacy.setParameters(parameters);
        legacy.release();

        Intent cameraIntent = startFromIntro(startCheckToIntro());
        assertEquals(VelsaRenCameraXActivity.class.getName(), cameraIntent.getComponent().getClassName());
        Activity camera = host.show(cameraIntent);
        sdk.awaitScreenAsTimePasses(3_500);
        android.widget.ImageView code = camera.findViewById(com.alrelio.kaspersky.welratia.R.id.ivQrCode);
        android.widget.TextView status = camera.findViewById(com.alrelio.kaspersky.welratia.R.id.tvStatus);
        try {
            // 150 px across: about 12 cm from the mirror, nearer than the server's 20 cm.
            holdBeforeMirror(code, status, 150, "The phone is too close to the mirror.");
            android.graphics.Bitmap seen = reflectionOf(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), 150);
            StringBuilder why = new StringBuilder();
            for (standin.BarcodeDecoding.Found f : standin.BarcodeDecoding.decode(seen, 256)) {
                why.append(f.text).append(' ').append(f.box).append("; ");
            }
            assertEquals("the mirror shows " + why, "The phone is too close to the mirror.", status.getText().toString());
            // 63 px: about 29 cm, inside the server's band: the picture is taken.
            holdBeforeMirror(code, status, 63, "Picture taken");
            assertEquals("Picture taken", status.getText().toString());
        } finally {
            standin.CameraScene.setScene(null);
        }
    }

    @Test
    public void leavingTheIntroReportsTheCheckNotDone() {
        Activity intro = startCheckToIntro();
        intro.onBackPressed();
        host.settle(300);
        assertEquals(1, sdk.completions.size());
        assertEquals(405, sdk.completions.get(0)[0]);
        assertEquals(0, ((HashMap<?, ?>) sdk.completions.get(0)[3]).get("MirrorTest"));
        assertTrue(intro.isFinishing());
    }
}
