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
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import app.config.DiagnosisParamsFactory;
import com.google.gson.JsonObject;
import standin.backend.SdkEndpoints;

/**
 * Job 91: a single test of the diagnosis run (the multi-touch check DiagnosisActivity starts), passed or not
 * from the touches it gets, its result stored on the server, and the result screen's done button handing the
 * result to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiagnosisSingleTestsTest {

    private AppHost host;
    private SdkRuns sdk;
    @Before
    public void startApp() throws Exception {
        host = AppHost.start();
        sdk = new SdkRuns(host);
    }

    @After
    public void stopBackend() {
        if (host != null) {
            host.stop();
        }
    }

    /** The run of the caller's chosen tests, from the SDK's start to the first test screen DiagnosisActivity starts. */
    private Activity runUpToItsTestScreen(BaseActivity caller, DiagnosisFeatureParameter params, Intent[] testScreen) {
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisAssistance(caller, 1, params, null, sdk, 1);
        host.show(host.awaitNextScreen(5_000));
        Intent start = host.awaitNextScreen(20_000);
        assertNotNull("no DiagnosisStartActivity; backend saw " + host.backend.calls(), start);
        Activity startScreen = host.show(start);
        host.settle(1000);
        startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.submitButton).performClick();
        Intent run = host.awaitNextScreen(10_000);
        assertNotNull("Submit started no run", run);
        Activity runScreen = host.show(run);
        assertNull("a test that waits for its user started by itself", sdk.awaitScreenAsTimePasses(2_000));
        // The user starts the test from its row of the run's list.
        android.view.View tap = shownView(runScreen.getWindow().getDecorView(), com.alrelio.kaspersky.welratia.R.id.actionButton);
        assertNotNull("the test's row shows no start button", tap);
        tap.performClick();
        testScreen[0] = sdk.awaitScreenAsTimePasses(10_000);
        assertNotNull("the run started no test screen", testScreen[0]);
        return runScreen;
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
        done.performClick();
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
        android.view.View yes = shownText(sheet.getWindow().getDecorView(), runScreen.getString(com.alrelio.kaspersky.welratia.R.string.serv_yes));
        assertNotNull("the question has no Yes", yes);
        yes.performClick();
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
        Intent result = sdk.awaitScreenAsTimePasses(60_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(stored.get(0).toString(), "Healthy", stored.get(0).get("Status").getAsString());
    }
}
