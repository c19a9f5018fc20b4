package alrelio.consumer.diagnosissdk.diagnosis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
 * The diagnosis SDK as the app starts it (AlrelioApp.getDiagnosisAlrelio(..).startDiagnosisAssistance
 * with DiagnosisParamsFactory's parameters, as HomeActionHandler does): a session from the server, the test list,
 * the tests run on the device, the results stored on the server and handed to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiagnosisSdkTest {

    @Rule public final AppHost host = new AppHost();
    private SdkRuns sdk;

    @Before
    public void setUp() {
        sdk = new SdkRuns(host);
    }

    @Test
    public void diagnosisRunsFromTheServersSessionToItsResult() {
        BaseActivity caller = sdk.caller();
        // As HomeActionHandler.startDiagnosis starts it (type 1: every test of the list runs).
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Battery", "RAM", "InternalStorage", "CPU"), false, true, caller, 1);
        AlrelioApp.getDiagnosisAlrelio(caller.getApplicationContext())
                .startDiagnosisAssistance(caller, 1, params, null, sdk, 1);
        Intent session = host.awaitNextScreen(5_000);
        assertNotNull(session);
        assertEquals(SessionCreationActivity.class.getName(), session.getComponent().getClassName());
        host.show(session);
        Intent start = host.awaitNextScreen(20_000);
        assertNotNull("no DiagnosisStartActivity; backend saw " + host.backend.calls(), start);
        assertEquals(DiagnosisStartActivity.class.getName(), start.getComponent().getClassName());
        // The session the server handed out is the one the later requests carry.
        assertNotNull(host.backend.last("auth/getSessionIdForDevice"));
        Activity startScreen = host.show(start);
        host.settle(1000);
        assertNotNull(host.backend.last("analytics/api/Diagnosis/getDeviceInfo").header("sessionID"));
        assertTrue(AppHost.visibleTexts(startScreen).containsAll(Arrays.asList("Battery", "RAM", "InternalStorage", "CPU")));
        // The toolbar's title and the list's title are in the window, with their words.
        assertInWindow(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.toolbar_title), "Diagnosis");
        assertInWindow(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.titleText), "Tests");

        AppHost.tap(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.submitButton));
        Intent run = host.awaitNextScreen(10_000);
        assertNotNull("Submit started no run", run);
        assertEquals(DiagnosisActivity.class.getName(), run.getComponent().getClassName());
        host.show(run);
        Intent result = sdk.awaitScreenAsTimePasses(120_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        assertEquals(DiagnosisResultActivity.class.getName(), result.getComponent().getClassName());

        // The server stored what the device's tests found.
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        JsonObject diagnosis = stored.get(0);
        assertEquals("356938035643809", diagnosis.get("ProductUniqueID").getAsString());
        JsonObject battery = diagnosis.getAsJsonObject("BatteryEvent").getAsJsonObject("Battery");
        assertEquals(82, battery.get("Level").getAsInt());
        assertEquals(1, battery.get("Status").getAsInt());
        assertEquals("Healthy", diagnosis.get("Status").getAsString());

        Activity resultScreen = host.show(result);
        List<String> texts = AppHost.visibleTexts(resultScreen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Battery", "82", "Good", "CPU")));
        // The results scroll into the window from the list the code fills.
        android.view.View list = resultScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.resultList);
        assertInWindow(withText(list, "Battery"), "Battery");
        assertInWindow(withText(list, "CPU"), "CPU");
        // Done hands the result to the caller: healthy (200) under the server's diagnosis UUID.
        android.widget.TextView done = resultScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.firstButton);
        assertEquals("Done", done.getText().toString());
        AppHost.tap(done);
        host.settle(300);
        assertEquals(1, sdk.completions.size());
        assertEquals(200, sdk.completions.get(0)[0]);
        assertEquals(diagnosis.get("DiagnosisUUID").getAsString(), sdk.completions.get(0)[1]);
    }

    /** The view, once its window scrolls it into sight, lies whole in the window and reads the word. */
    private static void assertInWindow(android.view.View view, String word) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(word + " lies outside the window", view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight());
        assertEquals(word, ((android.widget.TextView) view).getText().toString());
    }

    public static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A diagnosis of chosen tests (type 3) submitted with no test ticked says so and goes nowhere. */
    @Test
    public void choosingNoTestShowsItsMessage() {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                java.util.Arrays.asList("Battery", "RAM"), false, true, caller, 1);
        Activity startScreen = sdk.startScreen(caller, 3, params);
        host.settle(2000);
        AppHost.tap(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.submitButton));
        host.settle(500);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("no message shown", toast);
        android.widget.TextView text = toast.getView().findViewById(com.alrelio.kaspersky.welratia.R.id.tvToastText);
        assertEquals(startScreen.getString(app.diagnosis.tests.StringIds.noTestSelectedMessage), text.getText().toString());
        org.junit.Assert.assertNull("a run started with no test", host.awaitNextScreen(1_000));
    }

    /** The run of the caller's chosen tests (type 1), from the SDK's start to the screen it ends at. */
    private Intent runToItsResult(BaseActivity caller, DiagnosisFeatureParameter params) {
        Activity startScreen = sdk.startScreen(caller, 1, params);
        host.settle(1000);
        AppHost.tap(startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.submitButton));
        host.show(host.awaitNextScreen(10_000));
        Intent result = sdk.awaitScreenAsTimePasses(120_000);
        assertNotNull("the run ended nowhere; backend saw " + host.backend.calls(), result);
        return result;
    }

    /**
     * The GPS test on a device with GPS, location on and allowed: the run ends at its result, and the test's
     * location updates end with it, so GPS does not stay on.
     */
    @Test
    public void gpsTestStopsItsLocationUpdatesWhenItEnds() {
        org.robolectric.Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature(
                android.content.pm.PackageManager.FEATURE_LOCATION_GPS, true);
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("GPS"), false, true, caller, 1);
        assertEquals(DiagnosisResultActivity.class.getName(), runToItsResult(caller, params).getComponent().getClassName());
        assertTrue(SdkEndpoints.diagnoses(host.backend).get(0).toString().contains("GPSEvent"));
        android.location.LocationManager location =
                (android.location.LocationManager) host.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (Object listener : org.robolectric.Shadows.shadowOf(location).getLocationUpdateListeners()) {
            assertTrue("the ended GPS test still gets location updates", !(listener instanceof diagnosis.features.GpsDiagnosis));
        }
    }

    /**
     * The app's config carries no diagnosis config, so the SDK stores none: the sensor and network tests still
     * run to the result, and the server stores them.
     */
    @Test
    public void sensorAndNetworkTestsRunWithoutADiagnosisConfig() {
        BaseActivity caller = sdk.caller();
        // The user has granted the permissions the network test asks for.
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(
                alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt.getNETWORK_INFO_PERMISSION());
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Sensor", "NetworkInfo", "Battery"), false, true, caller, 1);
        runToItsResult(caller, params);
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAsJsonObject("StatusEvent").getAsJsonObject("Sensor").get("Status").getAsInt());
        assertTrue(stored.get(0).getAsJsonObject("NetworkEvent").has("NetworkInfo"));
    }

    /** On a phone with two SIMs whose calls go through SIM 2, the network test stores SIM 1's own number. */
    @Test
    public void networkTestStoresSimOnesOwnNumber() {
        BaseActivity caller = sdk.caller();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(
                alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt.getNETWORK_INFO_PERMISSION());
        android.telephony.TelephonyManager phone = host.app.getSystemService(android.telephony.TelephonyManager.class);
        org.robolectric.Shadows.shadowOf(phone).setLine1Number("5550002");
        List<android.telephony.SubscriptionInfo> sims = new java.util.ArrayList<>();
        for (int slot = 0; slot < 2; slot++) {
            android.telephony.TelephonyManager sim = org.robolectric.shadow.api.Shadow.newInstanceOf(android.telephony.TelephonyManager.class);
            org.robolectric.Shadows.shadowOf(sim).setLine1Number("555000" + (slot + 1));
            org.robolectric.Shadows.shadowOf(phone).setTelephonyManagerForSubscriptionId(slot + 1, sim);
            sims.add(org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot).buildSubscriptionInfo());
        }
        org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
        runToItsResult(caller, DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("NetworkInfo"), false, true, caller, 1));
        JsonObject network = SdkEndpoints.diagnoses(host.backend).get(0).getAsJsonObject("NetworkEvent").getAsJsonObject("NetworkInfo");
        assertEquals(network.toString(), "5550001", network.get("1phoneNumber").getAsString());
    }

    /** On the list of chosen tests (type 3), one test ticked leaves the rows further down unticked as the list scrolls. */
    @Test
    public void tickingATestTicksNoOtherRow() {
        BaseActivity caller = sdk.caller();
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent,
                Arrays.asList("Battery", "RAM", "InternalStorage", "CPU", "Touch", "MultiTouch", "DeadSpot", "Brightness",
                        "FlashLight", "Vibrator", "Bluetooth", "WiFi", "GPS", "USB", "Headphone", "Charging"), false, true, caller, 1);
        Activity startScreen = sdk.startScreen(caller, 3, params);
        host.settle(2000);
        androidx.recyclerview.widget.RecyclerView list = startScreen.findViewById(com.alrelio.kaspersky.welratia.R.id.recyclerView);
        android.view.View first = list.getChildAt(0);
        String ticked = ((android.widget.TextView) first.findViewById(com.alrelio.kaspersky.welratia.R.id.label)).getText().toString();
        AppHost.tap(first.findViewById(com.alrelio.kaspersky.welratia.R.id.item_container));
        assertTrue(((android.widget.CheckBox) first.findViewById(com.alrelio.kaspersky.welratia.R.id.item_check_box)).isChecked());
        // The user scrolls down the list, a row at a time.
        for (int i = 0; i < 16; i++) {
            list.scrollBy(0, first.getHeight());
            host.settle(50);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            String label = ((android.widget.TextView) row.findViewById(com.alrelio.kaspersky.welratia.R.id.label)).getText().toString();
            assertEquals(label, label.equals(ticked),
                    ((android.widget.CheckBox) row.findViewById(com.alrelio.kaspersky.welratia.R.id.item_check_box)).isChecked());
        }
    }
}
