/*
 * Drives the mirror-test SDK's checks end to end under Robolectric. Each test gets a caller from
 * SdkRuns, builds parameters with DiagnosisParamsFactory and starts a check through AlrelioApp. It
 * then walks the check's screens by showing each awaited Intent and tapping views. Camera input
 * comes from bitmaps placed in CameraScene, either drawn here as pictures or rendered as mirrored
 * copies of the screen itself, and the YuvToJpeg shadow turns NV21 frames into JPEGs. Results are
 * checked on both ends: the calls and stored diagnoses the backend recorded, and the completion
 * arrays collected in sdk.completions. Each test that sets a scene resets it to null in a finally
 * block.
 */
package alrelio.consumer.mirrortestsdk.alrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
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
 * The mirror-test SDK's screen-crack check as HomeActionHandler.startVelsaRen starts it: a session from the
 * server, its settings for the check, the intro, the camera screen, the pictures taken through the mirror and the
 * verdict; the back-panel and two-device checks alike.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MirrorTestSdkTest {

    @Rule public final AppHost host = new AppHost();
    /**
     * Built anew in setUp for each test; its completions list gathers what the SDK reports back to
     * the caller, and tests assert on it.
     */
    private SdkRuns sdk;

    /**
     * Runs before every test, so every media source the SDK opens reports a 400 ms duration and no
     * preparation delay from the start.
     */
    @Before
    public void setUp() {
        // The device's media player plays the SDK's sounds (the capture sound, ...).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(400, 0));
        // The SDK runner wraps the rule's host; tests use it both as the caller's callback and to
        // let time pass while waiting for screens.
        sdk = new SdkRuns(host);
    }

    /** The check as HomeActionHandler.startVelsaRen starts it, up to its intro screen. */
    private Activity startCheckToIntro() {
        // Defaults to the screen check; only the back-panel tests pass true.
        return startCheckToIntro(false);
    }

    /** The screen check (or the back-panel check) as the app starts it, up to its intro screen. */
    private Activity startCheckToIntro(boolean backPanel) {
        // The grants below must come before the start call so that the SDK's permission checks for
        // camera and storage pass without a prompt.
        BaseActivity caller = sdk.caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Parameters come from the app's own factory, as the home screen would build them; pushing
        // to diagnosis is switched on so a verdict gets stored on the backend.
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParameters(caller.sessionComponent, caller);
        params.setShouldPushToDiagnosis(true);
        if (backPanel) {
            // The trailing 3 is handed to the SDK as given; the two-device test shows that such a
            // value returns as the sixth element of a completion.
            AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioTestAssistantForBackPanel(caller, params, sdk, 3);
        } else {
            AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioTestAssistant(caller, params, sdk, 3);
        }
        // The SDK first opens its session screen; it is shown by hand because Robolectric does not
        // start activities on its own, and only then does the intro follow.
        Intent session = host.awaitNextScreen(5_000);
        assertNotNull(session);
        assertEquals(alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity.class.getName(),
                session.getComponent().getClassName());
        host.show(session);
        // Up to 20 s, since the intro appears only after the session and the check's settings have
        // come back from the backend; the failure message lists the calls the backend saw.
        Intent intro = host.awaitNextScreen(20_000);
        assertNotNull("no intro; backend saw " + host.backend.calls(), intro);
        assertEquals(CrackScreenIntroActivity.class.getName(), intro.getComponent().getClassName());
        Activity screen = host.show(intro);
        // Lets the intro finish its startup work before callers look up its views.
        host.settle(2000);
        return screen;
    }

    /** Start on the intro, once it is enabled (it waits for the detection model): the screen it opens. */
    private Intent startFromIntro(Activity intro) {
        // Start stays disabled until the intro is ready, so the loop below polls it instead of
        // tapping at once.
        android.view.View start = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.startIntro);
        // At most 70 rounds of one second each; if Start is still disabled afterwards, the
        // assertion that follows fails with a clear message.
        for (int s = 0; s < 70 && !start.isEnabled(); s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        assertTrue("Start stays disabled", start.isEnabled());
        AppHost.tap(start);
        // The Intent returned here is only inspected; callers decide whether to show it.
        Intent next = sdk.awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", next);
        return next;
    }

    /** What the back camera sees: a light back panel on a grey table, with a dark crack across it. */
    private static android.graphics.Bitmap crackedBackPanel() {
        // A 640x480 frame: a 200x360 light panel from (220,60) to (420,420) on grey, crossed by a
        // 3 px dark line from (230,100) to (410,380) that stays wholly inside the panel.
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

    /** The back-panel check in a dark room: two dark readings in a row from the light sensor show the low-light warning. */
    @Test
    public void backPanelCheckWarnsOfLowLight() {
        // Both sensors are registered before the check starts, so the back-panel screen can find
        // them when it registers its listeners.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) host.app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor light = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_LIGHT);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(light);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(
                org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        Intent panel = startFromIntro(startCheckToIntro(true));
        Activity screen = host.show(panel);
        // Each event reports 1 lux; sending it twice gives the two dark readings in a row that the
        // warning needs.
        for (int i = 0; i < 2; i++) {
            org.robolectric.Shadows.shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                    .newBuilder().setSensor(light).setValues(new float[] {1f}).build());
        }
        // The instruction text is compared with the app's own string resource, so the test follows
        // any change to the wording.
        android.widget.TextView instruction = screen.findViewById(com.alrelio.kaspersky.welratia.R.id.instructionTextView);
        assertEquals(screen.getString(com.alrelio.kaspersky.welratia.R.string.lowLightWarning), instruction.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void backPanelCheckClassifiesThePictureAndStoresTheVerdict() {
        Activity intro = startCheckToIntro(true);
        Intent panel = startFromIntro(intro);
        assertEquals(alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity.class.getName(),
                panel.getComponent().getClassName());
        // The scene is set before the screen is shown, so its first camera frames already carry
        // the cracked panel.
        standin.CameraScene.setScene(crackedBackPanel());
        try {
            Activity screen = host.show(panel);
            // The attention sheet and the spoken instruction come first.
            sdk.awaitScreenAsTimePasses(11_000);
            AppHost.tap(screen.findViewById(com.alrelio.kaspersky.welratia.R.id.startButton));
            // Polls up to 30 s for a stored diagnosis, since classification and storing go through
            // the backend after the tap.
            for (int s = 0; s < 30 && SdkEndpoints.diagnoses(host.backend).isEmpty(); s++) {
                sdk.awaitScreenAsTimePasses(1_000);
            }
        } finally {
            // Clearing the scene keeps the cracked picture from reaching any later camera use,
            // even when the steps above throw.
            standin.CameraScene.setScene(null);
        }
        // Asserted first so that a missing classification fails with the backend's call list
        // rather than with an empty diagnosis list.
        BackendStandIn.Call classify = host.backend.last("classify_back_v9/");
        assertNotNull("the back panel was never classified; backend saw " + host.backend.calls(), classify);
        List<com.google.gson.JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        // The crack across the panel: the check failed, under the classifier's reference.
        assertEquals("Faulty", stored.get(0).get("Status").getAsString());
        // The textual and numeric statuses are both stored; Faulty comes with 2 here, while the
        // passing screen check stores Healthy with 1.
        assertEquals(2, stored.get(0).get("status").getAsInt());
        // The same product ID appears in the two-device settings request, so it is tied to the
        // test device and not to this flow.
        assertEquals("356938035643809", stored.get(0).get("ProductUniqueID").getAsString());
        // The reference ID is only checked for having more than 10 characters, not for its exact
        // value.
        assertTrue(stored.get(0).get("MirrorTestReferenceID").getAsString().length() > 10);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void twoDeviceCheckGradesTheSidesTheSecondDeviceFilms() {
        // Set up like startCheckToIntro, but with plan-activation parameters and the two-device
        // start, which opens a different intro.
        BaseActivity caller = sdk.caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        VelsaRenParameters params = DiagnosisParamsFactory.createVelsaRenParameters(caller.sessionComponent, caller);
        // A plan activation that wants the graded result.
        params.setTddResultFlow(alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow.SHOW_GRADIENT_RESULT);
        params.setAddDeviceDiagnosisFlow(alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow.PLAN_ACTIVATION);
        // The plan ID 7301 must come back as SoldPlanID in the stored diagnosis.
        params.setConsumerSoldPlanID(7301);
        // The trailing 4 reappears as element 5 of the completion asserted at the end of this
        // test.
        AlrelioApp.getMirrorTestAlrelio(caller.getApplicationContext()).startAlrelioQuadaRexDiagnosis(caller, params, sdk, 4);
        Intent session = host.awaitNextScreen(5_000);
        assertNotNull(session);
        host.show(session);
        Intent introIntent = host.awaitNextScreen(20_000);
        assertNotNull("no intro; backend saw " + host.backend.calls(), introIntent);
        assertEquals("alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity",
                introIntent.getComponent().getClassName());
        Activity intro = host.show(introIntent);
        // This intro's Start button has a different id (btnStart) from the screen check's
        // startIntro, so startFromIntro cannot be reused here.
        android.view.View start = intro.findViewById(com.alrelio.kaspersky.welratia.R.id.btnStart);
        // Start waits for the detection models.
        for (int s = 0; s < 70 && !start.isEnabled(); s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        // The settings request is checked only after the wait, by which time the intro has had
        // time to fetch them.
        BackendStandIn.Call config = host.backend.last("imageAnalysis/get_config");
        assertNotNull("no two-device settings asked for; backend saw " + host.backend.calls(), config);
        assertEquals("356938035643809", config.string("ProductUniqueID"));
        // The server's instructions are the intro's list.
        assertTrue(AppHost.visibleTexts(intro).contains("You need a second device with a camera."));
        // The intro lists the server's instruction texts; a bare "Toggle" label must not be among
        // the visible texts.
        assertFalse(AppHost.visibleTexts(intro).contains("Toggle"));
        assertNotNull("the back shows no art",
                ((android.widget.ImageView) intro.findViewById(com.alrelio.kaspersky.welratia.R.id.ivBack)).getDrawable());
        assertTrue("Start stays disabled", start.isEnabled());
        AppHost.tap(start);
        Intent detection = sdk.awaitScreenAsTimePasses(5_000);
        assertNotNull("Start opened nothing", detection);
        assertEquals("alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity",
                detection.getComponent().getClassName());
        // The detection screen receives the settings as a parcel under "TDDConfig": three steps,
        // the first read by the IMEI analyzer and the third named Back.
        alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig sent = detection.getParcelableExtra("TDDConfig");
        assertEquals(3, sent.getQuadaRexSteps().size());
        assertEquals("IMEI", sent.getQuadaRexSteps().get(0).getAnalyzerType());
        assertEquals("Back", sent.getQuadaRexSteps().get(2).getName());
        Activity screen = host.show(detection);
        // Gives the detection screen time to open its camera before the first capture.
        sdk.awaitScreenAsTimePasses(3_000);
        // The second device's camera films the phone's IMEI on its screen, its front (a crack across its screen),
        // then its clean back.
        android.view.View capture = screen.findViewById(com.alrelio.kaspersky.welratia.R.id.galleryIcon);
        // Two captures are driven in a loop; the third, the clean side, follows only after the
        // IMEI has been checked on the backend.
        android.graphics.Bitmap[] firstSteps = {imeiOnScreen("356938035643809"), crackedBackPanel()};
        try {
            android.widget.TextView step = screen.findViewById(com.alrelio.kaspersky.welratia.R.id.tvStepNumber);
            for (int i = 0; i < firstSteps.length; i++) {
                standin.CameraScene.setScene(firstSteps[i]);
                AppHost.tap(capture);
                // After capture i the step number should read i + 2: the first capture moves to
                // step 2, the second to step 3, polling at most 20 rounds of 500 ms each.
                for (int s = 0; s < 20 && !String.valueOf(i + 2).contentEquals(step.getText()); s++) {
                    sdk.awaitScreenAsTimePasses(500);
                }
                // Fails with the backend's call list if the step counter did not advance within
                // those 10 s.
                assertEquals("backend saw " + host.backend.calls(), String.valueOf(i + 2), step.getText().toString());
            }
            // The IMEI read from the picture started the check's journey on the server.
            assertEquals("356938035643809", host.backend.last("imageAnalysis/get_journey_attempts").string("IMEI"));
            // The third picture is the unbroken panel, the same frame as crackedBackPanel without
            // its line.
            standin.CameraScene.setScene(sideOfAPhone());
            AppHost.tap(capture);
        } finally {
            standin.CameraScene.setScene(null);
        }
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        // The review appears as a fragment in fragmentContainer; polls up to 30 s for it.
        for (int s = 0; s < 30 && fragments.findFragmentById(com.alrelio.kaspersky.welratia.R.id.fragmentContainer) == null; s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        assertNotNull("no review of the pictures; backend saw " + host.backend.calls(),
                fragments.findFragmentById(com.alrelio.kaspersky.welratia.R.id.fragmentContainer));
        // Both pictures accepted: the review's "looks good" posts the plan's diagnosis.
        android.view.View review = fragments.findFragmentById(com.alrelio.kaspersky.welratia.R.id.fragmentContainer).getView();
        // The second button offers a retake; the first, tapped next, accepts the pictures.
        assertEquals("Retake", ((android.widget.TextView) review.findViewById(com.alrelio.kaspersky.welratia.R.id.second_button)).getText().toString());
        AppHost.tap(review.findViewById(com.alrelio.kaspersky.welratia.R.id.first_button));
        // Up to 10 s for the result screen, which follows the accept tap and the diagnosis post.
        Intent result = sdk.awaitScreenAsTimePasses(10_000);
        assertNotNull("no result; backend saw " + host.backend.calls(), result);
        assertEquals(alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity.class.getName(),
                result.getComponent().getClassName());
        List<com.google.gson.JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals("Faulty", stored.get(0).get("Status").getAsString());
        assertEquals(7301, stored.get(0).get("SoldPlanID").getAsInt());
        // The grades arrive with the result Intent; grades compare as strings, so a screen grade
        // after "A", such as "B", is worse than the clean body's "A".
        alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse grades = result.getParcelableExtra("finalAssessmentResponse");
        assertEquals("A", grades.getBodyGrade());
        assertTrue(grades.getScreenGrade(), grades.getScreenGrade().compareTo("A") > 0);
        // Shown so its layout can be checked; the window size comes from Robolectric's default
        // configuration, since this test sets no qualifiers.
        Activity verdict = host.show(result);
        // Both scales, each with its grades in a row under the bar and its title, then the grade and its title, lie
        // whole in the window once scrolled to.
        for (int id : new int[]{com.alrelio.kaspersky.welratia.R.id.gstScreenCondition, com.alrelio.kaspersky.welratia.R.id.tvScreenConditionTitle,
                com.alrelio.kaspersky.welratia.R.id.gstBodyCondition, com.alrelio.kaspersky.welratia.R.id.tvBodyConditionTitle,
                com.alrelio.kaspersky.welratia.R.id.valueText, com.alrelio.kaspersky.welratia.R.id.subtitleText}) {
            // Each listed view must be fully visible after scrolling; assertInWindow names the
            // view by its resource entry if it is clipped.
            assertInWindow(verdict.findViewById(id));
        }
        for (int id : new int[]{com.alrelio.kaspersky.welratia.R.id.gstScreenCondition, com.alrelio.kaspersky.welratia.R.id.gstBodyCondition}) {
            android.view.ViewGroup letters = verdict.findViewById(id).findViewById(com.alrelio.kaspersky.welratia.R.id.llDescriptions);
            // Within each scale's letter row, the last letter must start at or right of the first
            // letter's end, so the row is laid out side by side rather than stacked over the
            // first.
            assertTrue(letters.getChildAt(letters.getChildCount() - 1).getLeft() >= letters.getChildAt(0).getRight());
        }
        assertTrue(AppHost.visibleTexts(verdict).containsAll(java.util.Arrays.asList(
                "Screen condition", "Body condition", "Grade", "Overall condition", "Finish")));
        AppHost.tap(verdict.findViewById(com.alrelio.kaspersky.welratia.R.id.actionButton));
        // Lets the tap's finishing work post the completion before it is read.
        host.settle(300);
        assertEquals(1, sdk.completions.size());
        // A finished check completes with 200 first; leaving from the intro gives 405 instead.
        assertEquals(200, sdk.completions.get(0)[0]);
        // Element 1 carries the stored diagnosis' UUID, so caller and backend refer to the same
        // record.
        assertEquals(stored.get(0).get("DiagnosisUUID").getAsString(), sdk.completions.get(0)[1]);
        assertEquals(4, sdk.completions.get(0)[5]);
    }

    /** The view, scrolled to as a user would, lies whole inside its window. */
    private static void assertInWindow(android.view.View view) {
        // With immediate set to true, ancestors such as scroll views are asked to bring the whole
        // view on screen without animation.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Idling the main looper applies the scroll and any layout it triggers before the visible
        // rectangle is measured.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // The visible rectangle equals the view's full size only when no edge is clipped; a view
        // that is not shown, or only partly seen, fails, and the message names it by its resource
        // entry.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " lies outside the window",
                view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight());
    }

    /** What the second device's back camera sees: the phone, held sideways, showing its IMEI (dialled *#06#). */
    private static android.graphics.Bitmap imeiOnScreen(String imei) {
        // The digits are rasterised with AWT into a 640x480 RGB image: a light 520x240 screen on
        // grey, with 40 pt bold text starting at (90,255).
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(128, 128, 128));
        g.fillRect(0, 0, 640, 480);
        g.setColor(new java.awt.Color(235, 235, 235));
        g.fillRect(60, 120, 520, 240);
        g.setColor(new java.awt.Color(20, 20, 20));
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 40));
        g.drawString(imei, 90, 255);
        g.dispose();
        // getRGB returns packed ARGB ints with full alpha, the layout createBitmap takes, so the
        // pixels copy one to one into the Bitmap.
        int[] argb = picture.getRGB(0, 0, 640, 480, null, 0, 640);
        return android.graphics.Bitmap.createBitmap(argb, 640, 480, android.graphics.Bitmap.Config.ARGB_8888);
    }

    /** What the second device's back camera sees: one side of the phone, light and unbroken, on a grey table. */
    private static android.graphics.Bitmap sideOfAPhone() {
        // The same frame and panel as crackedBackPanel without the crack line, so the crack is the
        // only difference between the two pictures.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
        canvas.drawColor(android.graphics.Color.rgb(128, 128, 128));
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.rgb(235, 235, 235));
        canvas.drawRect(220, 60, 420, 420, paint);
        return picture;
    }

    /**
     * What the front camera sees in the mirror: the phone's white screen with the code it shows, mirrored, the
     * code's finder patterns spanning the given number of pixels of the 640x480 frame.
     */
    private static android.graphics.Bitmap reflectionOf(android.graphics.Bitmap code, int boxPixels) {
        // Decodes the displayed code at 256 to find its finder box, then takes the first match;
        // the scale follows from that box's width.
        standin.BarcodeDecoding.Found found = standin.BarcodeDecoding.decode(code, 256).get(0);
        // For example, a box 200 px wide with boxPixels 150 gives a scale of 0.75, so a 300 px
        // wide code is drawn 225 px wide.
        float scale = boxPixels / (float) found.box.width();
        int w = code.getWidth();
        int h = code.getHeight();
        int[] source = new int[w * h];
        code.getPixels(source, 0, w, 0, 0, w, h);
        int[] seen = new int[640 * 480];
        // Pixels the code does not cover keep a dark grey, like a room behind the mirror.
        java.util.Arrays.fill(seen, android.graphics.Color.rgb(90, 90, 90));
        int sw = Math.round(w * scale);
        int sh = Math.round(h * scale);
        // Centres the scaled code in the 640x480 frame; a 225 px wide code starts at 320 - 112 =
        // 208.
        int left = 320 - sw / 2;
        int top = 240 - sh / 2;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                // Mirrored left to right.
                int sx = Math.min(w - 1, (int) ((sw - 1 - x) / scale));
                int sy = Math.min(h - 1, (int) (y / scale));
                // Skips target pixels that fall outside the frame, so a code scaled larger than
                // 640x480 is cropped instead of overflowing the array.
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
        // At most 60 rounds; it returns without failing when the status never matches, leaving
        // callers to assert the text.
        for (int t = 0; t < 60 && !expected.contentEquals(status.getText()); t++) {
            // The scene is rebuilt each round from the code the screen shows at that moment, so
            // any change to the code is seen in the mirror.
            standin.CameraScene.setScene(reflectionOf(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), boxPixels));
            // Advances the main looper by 50 ms so posted UI work, such as status updates, runs.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                // Real sleep gives work on other threads wall-clock time between frames, which
                // idling the main looper does not.
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption is not lost while the loop goes
                // on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The camera frames' NV21-to-JPEG step (YuvImage: native code that Robolectric's native graphics does not
     * carry), done as Android does it: the frame's colours, encoded as a JPEG.
     */
    @org.robolectric.annotation.Implements(android.graphics.YuvImage.class)
    public static class YuvToJpeg {
        /**
         * Robolectric injects the YuvImage being shadowed here, so its data and size can be read.
         */
        @org.robolectric.annotation.RealObject
        private android.graphics.YuvImage yuv;

        @org.robolectric.annotation.Implementation
        protected boolean compressToJpeg(android.graphics.Rect rect, int quality, java.io.OutputStream stream) {
            byte[] nv21 = yuv.getYuvData();
            int w = yuv.getWidth();
            int h = yuv.getHeight();
            int[] argb = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // NV21 keeps the w*h luma bytes first, then one interleaved V,U pair for each
                    // 2x2 block; for w = 640, h = 480, x = 5, y = 3 the pair starts at 307200 +
                    // 640 + 4 = 307844.
                    int uv = w * h + (y / 2) * w + (x & ~1);
                    // Studio-range luma of 16 to 235 is scaled by 1.164; a luma of 235 with
                    // neutral chroma gives 1.164 * 219 = 254.9, which rounds to 255 for every
                    // channel.
                    float l = 1.164f * ((nv21[y * w + x] & 0xff) - 16);
                    int v = (nv21[uv] & 0xff) - 128;
                    int u = (nv21[uv + 1] & 0xff) - 128;
                    // The standard BT.601 weights turn luma and the centred V and U values into
                    // red, green and blue, each clamped to 0 to 255.
                    argb[y * w + x] = android.graphics.Color.rgb(clamp(l + 1.596f * v),
                            clamp(l - 0.813f * v - 0.391f * u), clamp(l + 2.018f * u));
                }
            }
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(argb, w, h, android.graphics.Bitmap.Config.ARGB_8888);
            // Only the requested rectangle is cropped out and compressed at the given quality; the
            // return value is whatever Bitmap.compress reports.
            return android.graphics.Bitmap.createBitmap(frame, rect.left, rect.top, rect.width(), rect.height())
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(float c) {
            // Rounds first, then clamps, so -3.2 gives 0 and 262.7 gives 255.
            return Math.max(0, Math.min(255, Math.round(c)));
        }
    }

    /** What the front camera sees in the mirror: the screen's capture area as drawn now, mirrored, 900 px high. */
    private static android.graphics.Bitmap mirrorOf(android.view.View screen) {
        // Needs a laid-out view: with zero width or height createBitmap throws, which is why the
        // caller checks both sizes first.
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shown));
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(1280, 960, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(frame);
        canvas.drawColor(android.graphics.Color.rgb(90, 90, 90));
        // The capture area is drawn 900 px high in the 1280x960 frame; a 1800 px high view gets a
        // scale of 0.5.
        float scale = 900f / shown.getHeight();
        android.graphics.Matrix mirror = new android.graphics.Matrix();
        // The negative x scale flips the picture left to right, placing it at x from -width*scale
        // to 0.
        mirror.setScale(-scale, scale);
        // Shifting by 640 plus half the scaled width centres it horizontally; a 1000 px wide view
        // at 0.5 spans 390 to 890, and 30 px from the top leaves the 900 px picture inside the 960
        // px height.
        mirror.postTranslate(640 + shown.getWidth() * scale / 2, 30);
        // Bitmap filtering smooths the downscaled pixels.
        canvas.drawBitmap(shown, mirror, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return frame;
    }

    /**
     * Pins a 411x891 dp screen at xxhdpi (3x), so pixel sizes are fixed, and installs YuvToJpeg
     * for the camera frames.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = MirrorTestSdkTest.YuvToJpeg.class)
    public void screenCrackCheckMeasuresTheMirrorReadsTheScreenAndStoresTheVerdict() {
        // The phone's front camera as the device reports it (legacy camera parameters): 3.5 mm, 56 degrees wide.
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        // Robolectric registers a front-facing camera with id 0; its parameters are set and the
        // camera released before the check starts.
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        android.hardware.Camera legacy = android.hardware.Camera.open(0);
        android.hardware.Camera.Parameters parameters = legacy.getParameters();
        parameters.set("focal-length", "3.5");
        parameters.set("horizontal-view-angle", "56");
        parameters.set("vertical-view-angle", "44");
        // The focal length and view angles are written as raw parameter strings on the legacy
        // Camera API.
        legacy.setParameters(parameters);
        legacy.release();

        Activity intro = startCheckToIntro();
        // The check's settings come from the server, asked for with the session it handed out.
        BackendStandIn.Call config = host.backend.last("crackd/get_config/");
        assertNotNull("no crack-check settings asked for", config);
        // The settings request must carry a sessionID header, the session the check got from the
        // server.
        assertNotNull(config.header("sessionID"));
        assertTrue(AppHost.visibleTexts(intro).contains("Hold the phone with its screen facing the mirror."));
        Intent cameraIntent = startFromIntro(intro);
        assertEquals(VelsaRenCameraXActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The camera screen receives the server's settings as a parcel; its maximum distance from
        // the mirror is 450.
        assertEquals(Integer.valueOf(450), ((CrackDConfig) cameraIntent.getParcelableExtra("crackDConfig")).getMaxDistFromMirror());
        Activity camera = host.show(cameraIntent);
        // Gives the camera screen time to draw its code before the first reflection is built from
        // it.
        sdk.awaitScreenAsTimePasses(3_500);
        android.widget.ImageView code = camera.findViewById(com.alrelio.kaspersky.welratia.R.id.ivQrCode);
        android.widget.TextView status = camera.findViewById(com.alrelio.kaspersky.welratia.R.id.tvStatus);
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) camera).getSupportFragmentManager();
        try {
            // 150 px across: about 12 cm from the mirror, nearer than the server's 20 cm.
            holdBeforeMirror(code, status, 150, "The phone is too close to the mirror.");
            assertEquals("The phone is too close to the mirror.", status.getText().toString());
            // 63 px: about 29 cm, inside the server's band: the picture is taken.
            holdBeforeMirror(code, status, 63, "Picture taken");
            assertEquals("Picture taken", status.getText().toString());
            // The screen shows its digits (read back from the mirror: too few read stops the check), then the white
            // screen the picture is taken of: the camera sees what the screen shows, until the check shows its result.
            android.view.View screen = camera.findViewById(com.alrelio.kaspersky.welratia.R.id.rlCaptureDeviceImage);
            // Up to 400 rounds of 50 ms main-looper time plus 20 ms real sleep, ending once a
            // fragment tagged ResultScreen exists.
            for (int t = 0; t < 400 && fragments.findFragmentByTag("ResultScreen") == null; t++) {
                // Rendering is skipped until the capture area has been laid out, since a
                // zero-sized view cannot be drawn into a bitmap.
                if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                    standin.CameraScene.setScene(mirrorOf(screen));
                }
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            // Clears the scene even when a wait or an assertion throws, so the mirrored frames do
            // not reach any later camera use.
            standin.CameraScene.setScene(null);
        }
        androidx.fragment.app.Fragment result = fragments.findFragmentByTag("ResultScreen");
        // The failure message includes the last status text, which shows where the measuring
        // stopped.
        assertNotNull("no result shown; status " + status.getText(), result);
        assertNotNull("the picture was never classified", host.backend.last(""));
        // No crack on the uploaded screen: passed; the user goes on, and the verdict is stored.
        android.widget.TextView proceed = result.getView().findViewById(com.alrelio.kaspersky.welratia.R.id.back_button);
        assertTrue(proceed.isShown());
        // The proceed button must show the app's continue text, which is the passed path.
        assertEquals(host.app.getString(com.alrelio.kaspersky.welratia.R.string.continue_button), proceed.getText().toString());
        AppHost.tap(proceed);
        // Polls up to 30 s until the SDK reports a completion to the caller.
        for (int s = 0; s < 30 && sdk.completions.isEmpty(); s++) {
            sdk.awaitScreenAsTimePasses(1_000);
        }
        List<com.google.gson.JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals("Healthy", stored.get(0).get("Status").getAsString());
        // The textual and numeric statuses are both stored: Healthy goes with 1 here, Faulty with
        // 2 elsewhere.
        assertEquals(1, stored.get(0).get("status").getAsInt());
        // The caller hears the verdict, under the classifier's reference.
        assertEquals(1, sdk.completions.size());
        assertEquals(200, sdk.completions.get(0)[0]);
        // Element 3 is a map whose MirrorTest entry is 1 for a passed check and 0 when the user
        // leaves from the intro.
        assertEquals(1, ((HashMap<?, ?>) sdk.completions.get(0)[3]).get("MirrorTest"));
        // Element 2 carries the stored diagnosis' MirrorTestReferenceID.
        assertEquals(stored.get(0).get("MirrorTestReferenceID").getAsString(), sdk.completions.get(0)[2]);
    }

    @Test
    public void leavingTheIntroReportsTheCheckNotDone() {
        Activity intro = startCheckToIntro();
        // Going back from the intro must end the check without a verdict.
        intro.onBackPressed();
        // Gives the SDK time to report the completion before it is read.
        host.settle(300);
        assertEquals(1, sdk.completions.size());
        // 405 as the first element marks a check the user left, where a finished check gives 200.
        assertEquals(405, sdk.completions.get(0)[0]);
        assertEquals(0, ((HashMap<?, ?>) sdk.completions.get(0)[3]).get("MirrorTest"));
        // The intro must close itself after the early exit.
        assertTrue(intro.isFinishing());
    }
}
