package alrelio.consumer.diagnosissdk.diagnosis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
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
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import app.config.DiagnosisParamsFactory;
import com.google.gson.JsonObject;
import standin.backend.SdkEndpoints;

/**
 * A single test of the diagnosis run (the multi-touch check DiagnosisActivity starts), passed or not
 * from the touches it gets, its result stored on the server, and the result screen's done button handing the
 * result to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiagnosisSingleTestsTest {

    @Rule public final AppHost host = new AppHost();
    private SdkRuns sdk;

    @Before
    public void setUp() {
        sdk = new SdkRuns(host);
    }

    /** The run of the caller's chosen tests, from the SDK's start to the first test screen DiagnosisActivity starts. */
    private Activity runUpToItsTestScreen(BaseActivity caller, DiagnosisFeatureParameter params, Intent[] testScreen) {
        Activity runScreen = runUpToItsTestStarted(caller, params);
        testScreen[0] = sdk.awaitScreenAsTimePasses(10_000);
        assertNotNull("the run started no test screen", testScreen[0]);
        return runScreen;
    }

    /** The run of the caller's chosen tests, from the SDK's start to the user's start of the first test from its row. */
    private Activity runUpToItsTestStarted(BaseActivity caller, DiagnosisFeatureParameter params) {
        Activity startScreen = sdk.startScreen(caller, 1, params);
        host.settle(1000);
        AppHost.tap(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.submitButton));
        Intent run = host.awaitNextScreen(10_000);
        assertNotNull("Submit started no run", run);
        Activity runScreen = host.show(run);
        assertNull("a test that waits for its user started by itself", sdk.awaitScreenAsTimePasses(2_000));
        // The user starts the test from its row of the run's list.
        android.view.View tap = shownView(runScreen.getWindow().getDecorView(), com.alrelio.kaspersky.welratia.R.id.actionButton);
        assertNotNull("the test's row shows no start button", tap);
        AppHost.tap(tap);
        return runScreen;
    }

    /** The run ends at its result, and the server stores its one diagnosis as healthy. */
    private void assertRunEndsHealthy() {
        Intent result = sdk.awaitScreenAsTimePasses(60_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Healthy", stored.get(0).get("Status").getAsString());
    }

    private static android.view.View shownView(android.view.View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts the fingers down, one after another, on the given points of the view. */
    private static void touch(android.view.View view, android.graphics.PointF... points) {
        int n = points.length;
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[n];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = points[i].x;
            coords[i].y = points[i].y;
        }
        long now = android.os.SystemClock.uptimeMillis();
        for (int down = 1; down <= n; down++) {
            int action = down == 1 ? android.view.MotionEvent.ACTION_DOWN
                    : android.view.MotionEvent.ACTION_POINTER_DOWN | ((down - 1) << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, down, props, coords, 0, 0, 1f, 1f, 0, 0,
                    android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<android.graphics.PointF> circles(Activity multiTouch) throws Exception {
        java.lang.reflect.Field viewField = multiTouch.getClass().getDeclaredField("circleView");
        viewField.setAccessible(true);
        Object view = viewField.get(multiTouch);
        java.lang.reflect.Field centers = view.getClass().getDeclaredField("circleCenters");
        centers.setAccessible(true);
        return new ArrayList<>((List<android.graphics.PointF>) centers.get(view));
    }

    /**
     * Two fingers on the two circles pass the multi-touch check: the run stores it as passed on the server,
     * and the result screen's done button hands the result to the caller.
     */
    @Test
    public void multiTouchPassesFromTwoFingersOnItsCircles() throws Exception {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("MultiTouch"), false, true, caller, 1);
        // As CaptureQRcodeActivity asks for it: the result screen with its done button.
        params.setDoneButtonShow(true);
        Intent[] test = new Intent[1];
        Activity runScreen = runUpToItsTestScreen(caller, params, test);
        assertEquals(alrelio.consumer.diagnosissdk.diagnosis.custom.MultiTouchCheckActivity.class.getName(),
                test[0].getComponent().getClassName());
        Activity multiTouch = host.show(test[0]);
        host.settle(300);
        List<android.graphics.PointF> circles = circles(multiTouch);
        assertEquals(2, circles.size());
        android.view.View view = ((android.view.ViewGroup) multiTouch.findViewById(android.R.id.content)).getChildAt(0);
        touch(view, circles.get(0), circles.get(1));
        for (int i = 0; i < 50 && !multiTouch.isFinishing(); i++) {
            host.settle(100);
        }
        assertTrue("two fingers on the circles did not end the check", multiTouch.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(multiTouch);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("status", 0));

        org.robolectric.Shadows.shadowOf(runScreen).receiveResult(test[0], shadow.getResultCode(), shadow.getResultIntent());
        Intent result = sdk.awaitScreenAsTimePasses(60_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        assertEquals(DiagnosisResultActivity.class.getName(), result.getComponent().getClassName());
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Healthy", stored.get(0).get("Status").getAsString());
        assertTrue(stored.get(0).toString(), stored.get(0).toString().contains("MultiTouch"));

        Activity resultScreen = host.show(result);
        android.view.View done = resultScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.firstButton);
        assertEquals(android.view.View.VISIBLE, done.getVisibility());
        AppHost.tap(done);
        host.settle(300);
        assertEquals(1, sdk.completions.size());
        assertEquals(200, sdk.completions.get(0)[0]);
        assertEquals(stored.get(0).get("DiagnosisUUID").getAsString(), sdk.completions.get(0)[1]);
        assertTrue(resultScreen.isFinishing());
    }

    /** One finger beside a circle passes nothing: the round runs out and the retry sheet's Skip gives a failed check. */
    @Test
    public void multiTouchOffTheCirclesFails() throws Exception {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("MultiTouch"), false, true, caller, 1);
        Intent[] test = new Intent[1];
        runUpToItsTestScreen(caller, params, test);
        Activity multiTouch = host.show(test[0]);
        host.settle(300);
        List<android.graphics.PointF> circles = circles(multiTouch);
        android.graphics.PointF off = new android.graphics.PointF(-500, -500);
        touch(((android.view.ViewGroup) multiTouch.findViewById(android.R.id.content)).getChildAt(0), circles.get(0), off);
        host.settle(300);
        assertTrue("the check passed with a finger off its circle", !multiTouch.isFinishing());
        // The round's 11 seconds run out: the retry sheet comes up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no retry sheet", sheet);
        assertTrue(sheet.isShowing());
    }

    private static android.view.View shownText(android.view.View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The blank screen runs its colours for ten seconds; the user then says dead spots were seen, and the
     * display test is stored as failed (the diagnosis Faulty).
     */
    @Test
    public void blankScreenWithDeadSpotsSeenFails() throws Exception {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("DeadSpot"), false, true, caller, 1);
        Intent[] test = new Intent[1];
        Activity runScreen = runUpToItsTestScreen(caller, params, test);
        assertEquals(alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen.class.getName(),
                test[0].getComponent().getClassName());
        Activity blank = host.show(test[0]);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue("the blank screen did not end after its countdown", blank.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(blank);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        org.robolectric.Shadows.shadowOf(runScreen).receiveResult(test[0], shadow.getResultCode(), shadow.getResultIntent());
        host.settle(300);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dead-spot question", sheet);
        // Only question 421 shows the checkboxes.
        android.view.View question = sheet.getWindow().getDecorView();
        assertNull(shownView(question, com.alrelio.kaspersky.welratia.R.id.checkbox1));
        assertNull(shownView(question, com.alrelio.kaspersky.welratia.R.id.checkbox2));
        android.view.View yes = shownText(sheet.getWindow().getDecorView(), runScreen.getString(com.alrelio.kaspersky.welratia.R.string.serv_yes));
        assertNotNull("the question has no Yes", yes);
        AppHost.tap(yes);
        Intent result = sdk.awaitScreenAsTimePasses(60_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        assertEquals(DiagnosisResultActivity.class.getName(), result.getComponent().getClassName());
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Faulty", stored.get(0).get("Status").getAsString());
    }

    /** A finger on every cell of the touch screen grid passes the touch screen test (status 1), which the server stores. */
    @Test
    public void touchScreenPassesWhenEveryCellIsTouched() throws Exception {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Touch"), false, true, caller, 1);
        Intent[] test = new Intent[1];
        Activity runScreen = runUpToItsTestScreen(caller, params, test);
        assertEquals(TouchScreenCheckActivity.class.getName(), test[0].getComponent().getClassName());
        Activity touchScreen = host.show(test[0]);
        host.settle(300);
        app.diagnosis.views.TouchScreenView grid = (app.diagnosis.views.TouchScreenView)
                ((android.view.ViewGroup) touchScreen.findViewById(android.R.id.content)).getChildAt(0);
        float cellWidth = (float) grid.getWidth() / grid.getNumColumns();
        float cellHeight = (float) grid.getHeight() / grid.getNumRows();
        for (int x = 0; x < grid.getNumColumns(); x++) {
            for (int y = 0; y < grid.getNumRows(); y++) {
                touch(grid, new android.graphics.PointF((x + 0.5f) * cellWidth, (y + 0.5f) * cellHeight));
            }
        }
        // The screen redraws the grid it was wiped over.
        grid.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(grid.getWidth(), grid.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue("every cell touched, yet the test goes on", touchScreen.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(touchScreen);
        assertEquals(1, shadow.getResultIntent().getIntExtra("status", 0));

        org.robolectric.Shadows.shadowOf(runScreen).receiveResult(test[0], shadow.getResultCode(), shadow.getResultIntent());
        assertRunEndsHealthy();
    }

    /**
     * The front camera test: the user takes a picture with the camera (the stand-in's scene), is shown it, and says it
     * came out; the camera is stored as working on the server.
     */
    @Test
    public void frontCameraPassesWhenItsPictureCameOut() throws Exception {
        org.robolectric.Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA);
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("FrontCamera"), false, true, caller, 1);
        Intent[] test = new Intent[1];
        Activity runScreen = runUpToItsTestScreen(caller, params, test);
        assertEquals(CameraActivity.class.getName(), test[0].getComponent().getClassName());
        Activity camera = host.show(test[0]);
        host.settle(300);
        AppHost.tap(camera.findViewById(com.alrelio.kaspersky.welratia.R.id.btnCapture));
        android.app.Dialog sheet = null;
        for (int i = 0; i < 50 && sheet == null; i++) {
            host.settle(100);
            sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertNotNull("the capture asked nothing", sheet);
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(
                new java.io.File(camera.getCacheDir(), "front_camera_test.jpg").getPath());
        assertEquals(1280, picture.getWidth());
        AppHost.tap(shownText(sheet.getWindow().getDecorView(), camera.getString(com.alrelio.kaspersky.welratia.R.string.serv_yes)));
        assertTrue(camera.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(camera);
        assertEquals(1, shadow.getResultIntent().getIntExtra("cameraWorking", 0));

        org.robolectric.Shadows.shadowOf(runScreen).receiveResult(test[0], shadow.getResultCode(), shadow.getResultIntent());
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), sdk.awaitScreenAsTimePasses(60_000));
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Healthy", stored.get(0).get("Status").getAsString());
        assertTrue(stored.get(0).toString(), stored.get(0).toString().contains("FrontCamera"));
    }

    /**
     * The front camera test on a foldable kept folded, as its first round asks: the user turns the device, the
     * camera screen is made anew, and the capture goes on.
     */
    @Test
    public void cameraTestOnAFoldedFoldableGoesOnWhenTheDeviceIsTurned() {
        org.robolectric.shadows.ShadowBuild.setModel("Galaxy Z Fold5");
        org.robolectric.Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA);
        // The device is folded: its window shows no fold.
        androidx.window.layout.WindowInfoTracker.Companion.overrideDecorator(tracker -> activity ->
                kotlinx.coroutines.flow.FlowKt.flowOf(new androidx.window.layout.WindowLayoutInfo(new ArrayList<>())));
        try {
            BaseActivity caller = sdk.caller();
            DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                    Arrays.asList("FrontCamera"), false, true, caller, 1);
            Activity startScreen = sdk.startScreen(caller, 1, params);
            host.settle(1000);
            // As DiagnosisActivity opens it.
            org.robolectric.android.controller.ActivityController<CameraActivity> camera = org.robolectric.Robolectric
                    .buildActivity(CameraActivity.class, CameraActivity.createIntent(startScreen, false, params)).setup();
            host.settle(300);
            assertTrue("the folded device ended the capture", !camera.get().isFinishing());
            camera.recreate();
            host.settle(300);
            assertTrue("turning the folded device ended the capture", !camera.get().isFinishing());
        } finally {
            androidx.window.layout.WindowInfoTracker.Companion.reset();
        }
    }

    /** The device's battery state as Android broadcasts it. */
    private static Intent batteryState(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, level).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, status)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 330).putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 3800);
    }

    /**
     * The run up to the battery health screen, its settings from the server and its GPU picture downloaded, so its
     * Start button is on.
     */
    private Activity batteryTestReadyToStart(Activity[] runScreen, Intent[] test) throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(400, 0));
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        // The screen's brightness, as a phone has it set.
        android.provider.Settings.System.putInt(host.app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("PerformanceTest"), false, true, caller, 1);
        runScreen[0] = runUpToItsTestScreen(caller, params, test);
        assertEquals(BatteryHealthActivity.class.getName(), test[0].getComponent().getClassName());
        Activity battery = host.show(test[0]);
        host.settle(1000);
        assertTrue("no settings asked; backend saw " + host.backend.calls(),
                host.backend.saw("analytics/api/Diagnosis/getPerformanceInfo"));
        // Android's download service fetches the GPU picture the server named and says it is done.
        android.app.DownloadManager downloads = (android.app.DownloadManager) battery.getSystemService(Activity.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager shadowDownloads = org.robolectric.Shadows.shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        long id = shadowDownloads.getRequest(0) != null ? 0 : 1;
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request =
                org.robolectric.Shadows.shadowOf(shadowDownloads.getRequest(id));
        assertTrue(request.getUri().toString(), request.getUri().toString().startsWith(host.backend.baseUrl()));
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(request.getDestination().getPath())) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        battery.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        host.settle(300);
        assertTrue("the start button stays off", battery.findViewById(com.alrelio.kaspersky.welratia.R.id.btnStartTest).isEnabled());
        return battery;
    }

    /**
     * The battery health (performance) test: the user starts the run; the battery drains its ten points within
     * seconds under the load, which the server scores as a failed battery, and the run stores the test as failed.
     */
    @Test
    public void batteryDrainedInSecondsFailsItsHealthTest() throws Exception {
        Activity[] runScreen = new Activity[1];
        Intent[] test = new Intent[1];
        Activity battery = batteryTestReadyToStart(runScreen, test);
        AppHost.tap(battery.findViewById(com.alrelio.kaspersky.welratia.R.id.btnStartTest));
        host.settle(300);
        // The battery drains point by point, as the device reports it.
        for (int level = 81; level > 60 && !host.backend.saw("analytics/api/Diagnosis/evaluateDevicePerformance"); level--) {
            host.app.sendStickyBroadcast(batteryState(level, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
            host.settle(300);
        }
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            if (load.getName().startsWith("BackgroundLoad-")) {
                load.interrupt();
            }
        }
        android.view.View close = null;
        for (int i = 0; i < 50 && close == null; i++) {
            host.settle(100);
            close = shownView(battery.getWindow().getDecorView(), com.alrelio.kaspersky.welratia.R.id.btnClosePerformanceResult);
        }
        assertNotNull("no result shown; backend saw " + host.backend.calls(), close);
        assertNotNull(shownText(battery.getWindow().getDecorView(), battery.getString(com.alrelio.kaspersky.welratia.R.string.serv_failed)));
        AppHost.tap(close);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(battery);
        assertEquals(2, shadow.getResultIntent().getIntExtra("status", 0));

        org.robolectric.Shadows.shadowOf(runScreen[0]).receiveResult(test[0], shadow.getResultCode(), shadow.getResultIntent());
        Intent result = sdk.awaitScreenAsTimePasses(60_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Faulty", stored.get(0).get("Status").getAsString());
        // The result screen shows the test's result in its window, and its Done hands the result on as faulty (400).
        Activity resultScreen = host.show(result);
        android.view.View row = shownText(resultScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.resultList), "Performance");
        assertTrue("no result in the window", row != null && row.getGlobalVisibleRect(new android.graphics.Rect()));
        AppHost.tap(shownText(resultScreen.getWindow().getDecorView(), "Done"));
        assertEquals(1, sdk.completions.size());
        assertEquals(400, sdk.completions.get(0)[0]);
    }

    /** The battery must drain for its test: on the charger, Start is refused with a message and nothing runs. */
    @Test
    public void batteryTestWillNotStartOnTheCharger() throws Exception {
        Activity battery = batteryTestReadyToStart(new Activity[1], new Intent[1]);
        host.app.sendStickyBroadcast(batteryState(82, android.os.BatteryManager.BATTERY_STATUS_CHARGING));
        host.settle(300);
        android.view.View start = battery.findViewById(com.alrelio.kaspersky.welratia.R.id.btnStartTest);
        AppHost.tap(start);
        host.settle(300);
        assertEquals(battery.getString(com.alrelio.kaspersky.welratia.R.string.unable_to_auto_change_brightness_test),
                AppHost.latestToast());
        assertTrue("the run started on the charger", start.isShown());
        assertTrue(!host.backend.saw("analytics/api/Diagnosis/evaluateDevicePerformance"));
    }

    /** Back on the battery test asks whether to cancel it; the user's "Don't cancel" keeps the screen open. */
    @Test
    public void batteryTestDontCancelKeepsItsScreen() throws Exception {
        Activity battery = batteryTestReadyToStart(new Activity[1], new Intent[1]);
        battery.onBackPressed();
        host.settle(300);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no cancel question", sheet);
        android.view.View keep = shownText(sheet.getWindow().getDecorView(),
                battery.getString(com.alrelio.kaspersky.welratia.R.string.not_cancel_process));
        assertNotNull("the question has no Don't cancel", keep);
        AppHost.tap(keep);
        host.settle(300);
        assertTrue("Don't cancel closed the battery test", !battery.isFinishing());
        assertTrue(!sheet.isShowing());
    }

    /**
     * The compass test on a device whose magnetometer reports a good accuracy: the user starts it, its first check
     * passes, and the server stores the diagnosis as healthy.
     */
    @Test
    public void compassPassesItsFirstCheckWhenCalibrated() {
        org.robolectric.Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature(
                android.content.pm.PackageManager.FEATURE_SENSOR_COMPASS, true);
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) host.app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor magnetometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(magnetometer);
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Compass"), false, true, caller, 1);
        runUpToItsTestStarted(caller, params);
        // The magnetometer reports its accuracy to the listeners it has.
        for (android.hardware.SensorEventListener listener : org.robolectric.Shadows.shadowOf(sensors).getListeners()) {
            listener.onAccuracyChanged(magnetometer, android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
        assertRunEndsHealthy();
    }

    /**
     * The user shakes too weakly in each window of the shake test: the retry sheet comes back twice, and the third
     * weak shake ends the test as failed.
     */
    @Test
    public void shakingTooWeaklyFailsAfterTwoRetries() throws Exception {
        BaseActivity caller = sdk.caller();
        // A phone with an accelerometer.
        org.robolectric.Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature(
                android.content.pm.PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) host.app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(accelerometer);
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("ShakeTest"), false, true, caller, 1);
        Activity runScreen = runUpToItsTestStarted(caller, params);
        android.hardware.SensorEvent weakShake = org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[]{1f, 1f, 9.8f}).build();
        for (int retry = 0; retry < 2; retry++) {
            org.robolectric.Shadows.shadowOf(sensors).sendSensorEventToListeners(weakShake);
            assertNull("the test ended before its retries", sdk.awaitScreenAsTimePasses(6_000));
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            AppHost.tap(shownText(sheet.getWindow().getDecorView(), runScreen.getString(com.alrelio.kaspersky.welratia.R.string.serv_shake_retry_action)));
        }
        org.robolectric.Shadows.shadowOf(sensors).sendSensorEventToListeners(weakShake);
        assertNotNull("the third weak shake did not end the test", sdk.awaitScreenAsTimePasses(20_000));
        JsonObject stored = SdkEndpoints.diagnoses(host.backend).get(0);
        assertEquals(2, stored.getAsJsonObject("StatusEvent").getAsJsonObject("ShakeTest").get("Status").getAsInt());
    }

    /** Whether a thread of the app is reading the microphone for the vibration test. */
    private static boolean measuringVibration() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("measureFrequency")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The vibration test, the device held still, measures its pulses through the microphone; the user picks the
     * device up during a pulse, and the test stops measuring: its microphone thread ends.
     */
    @Test
    public void vibrationTestMovedDuringAPulseStopsMeasuring() throws Exception {
        org.robolectric.shadows.ShadowPackageManager features = org.robolectric.Shadows.shadowOf(host.app.getPackageManager());
        features.setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        features.setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_COMPASS, true);
        android.hardware.Sensor rotation = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ROTATION_VECTOR);
        org.robolectric.Shadows.shadowOf(rotation).setName("Rotation Vector");
        org.robolectric.shadows.ShadowSensorManager sensors = org.robolectric.Shadows.shadowOf(
                (android.hardware.SensorManager) host.app.getSystemService(android.content.Context.SENSOR_SERVICE));
        sensors.addSensor(rotation);
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Vibrator"), false, true, caller, 1);
        runUpToItsTestStarted(caller, params);
        // The device lies flat and still; the run of pulses starts and the first pulse is measured.
        for (int i = 0; i < 30; i++) {
            sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(rotation).setValues(new float[] {0f, 0f, 0f, 1f}).build());
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        assertTrue("no pulse measured", measuringVibration());
        // The user tilts the device by 60 degrees while the pulse is measured.
        sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[] {0.5f, 0f, 0f, 0.866f}).build());
        host.settle(2000);
        assertTrue("the microphone is still read after the test stopped", !measuringVibration());
    }

    /**
     * The speaker and microphone test with a wired headset (with its microphone) plugged in: the test turns its tone
     * to the speaker, where the device's microphone hears it.
     */
    @Test
    public void speakerAndMicrophoneTestWithAHeadsetPlaysThroughTheSpeaker() throws Exception {
        org.robolectric.shadows.ShadowPackageManager features = org.robolectric.Shadows.shadowOf(host.app.getPackageManager());
        features.setSystemFeature(android.content.pm.PackageManager.FEATURE_AUDIO_OUTPUT, true);
        features.setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        android.media.AudioManager audio = (android.media.AudioManager) host.app.getSystemService(android.content.Context.AUDIO_SERVICE);
        org.robolectric.Shadows.shadowOf(audio).setOutputDevices(Arrays.asList(org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder()
                .setType(android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("SpeakerAndMicrophone"), false, true, caller, 1);
        runUpToItsTestStarted(caller, params);
        host.settle(300);
        assertTrue("the tone plays into the headset", audio.isSpeakerphoneOn());
    }
}
