/*
 * Runs the SDK's background diagnosis end to end under Robolectric and checks what reaches the
 * backend. Most tests first get a server session through the SDK's interactive session screen and
 * copy it into boot-style parameters. They then start the worker and poll the recorded backend
 * until a diagnosis arrives or the poll budget runs out. The AppHost rule owns the app and the
 * backend record, and setUp wraps it in an SdkRuns. Results are read from the JSON the backend
 * stored and, for the refused case, from the result keys kept in the SDK's preferences.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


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
import app.config.DiagnosisParamsFactory;
import com.google.gson.JsonObject;
import standin.backend.SdkEndpoints;

/**
 * The background diagnosis as BootReceiver starts it (Alrelio.startDiagnosisWorkerAssistance with the
 * boot parameters): DiagnosisWorker runs the tests on the device under WorkManager and sends the results to the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiagnosisWorkerTest {

    /**
     * The rule gives each test its own app and backend; host.backend records every call, which the
     * failure messages print.
     */
    @Rule public final AppHost host = new AppHost();
    private SdkRuns sdk;

    @Before
    public void setUp() {
        sdk = new SdkRuns(host);
        // Providers start here so every test, including the one that never asks for a session,
        // runs against an app that has started.
        host.startProviders();
    }

    /** BootReceiver's parameters for the background run: the boot source, with the battery, memory and processor tests. */
    private DiagnosisFeatureParameter bootParameters() {
        preferences.ServifyPreferences pref = ((AlrelioApp) host.app).getAppComponent().getAlrelioPref();
        // A new parameter object is built on every call, so a test that changes its feature list
        // or identifier leaves the next call untouched.
        DiagnosisFeatureParameter parameter = DiagnosisParamsFactory.create(3, pref, host.app);
        // This replaces whatever feature list the factory set; storedAfterBackgroundRun replaces
        // it again with its own tests.
        parameter.setFeatureList(Arrays.asList("Battery", "RAM", "CPU"));
        return parameter;
    }

    /** A session the server hands to this device, got by the SDK's own session screen (as its interactive start does). */
    private String sdkSession(BaseActivity caller) {
        // The interactive start, with a single Battery test, is used only for its session step;
        // the diagnosis it would run is never reached.
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisAssistance(caller, 1,
                DiagnosisParamsFactory.createDiagnosisParameter(caller.sessionComponent, Arrays.asList("Battery"), false, true, caller, 1),
                null, null, 1);
        // The first screen the start opens (within 5 s) is shown so that it runs and makes the
        // session call.
        host.show(host.awaitNextScreen(5_000));
        // A second screen within 20 s means the session step finished; if none appears, the
        // message lists every backend call to show where the flow stopped.
        assertNotNull("no session; backend saw " + host.backend.calls(), host.awaitNextScreen(20_000));
        assertNotNull(host.backend.last("auth/getSessionIdForDevice"));
        // The session is read back from the SDK's own preferences under the "sessionID" key, where
        // the session screen left it.
        return Alrelio.getInstance().getAlrelioPref().getString("sessionID");
    }

    private List<String> keptResults() {
        // Keys of results the device kept because they were not delivered; a missing list becomes
        // an empty one so callers can test isEmpty without a null check.
        List<String> keys = Alrelio.getInstance().getAlrelioPref().getListObject("diagnosisResultKeys", String.class);
        return keys == null ? new java.util.ArrayList<>() : keys;
    }

    /**
     * Results the server refused are kept on the device; the sync worker (variant 2) sends them once the
     * server takes them again, and the device then keeps none.
     */
    @Test
    public void refusedResultsAreKeptAndTheSyncSendsThem() throws Exception {
        BaseActivity caller = sdk.caller();
        String session = sdkSession(caller);
        SdkEndpoints.diagnosisServiceDown(host.backend, true);
        DiagnosisFeatureParameter parameter = bootParameters();
        // The unique key from the boot parameters is kept and only the session is swapped in;
        // without a session no work starts (see bootParametersWithoutASessionStartNoWork).
        parameter.setUniqueIdentifier(new alrelio.base.sdk.data.models.UniqueIdentifier(parameter.getUniqueIdentifier().getUniqueKey(), session));
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisWorkerAssistance(host.app, parameter, 1, 1, 1, 1, 0, "boot");
        // Polls at most 600 steps of 100 ms, 60 s of simulated time, stopping as soon as one
        // refused result is kept.
        for (int t = 0; t < 600 && keptResults().isEmpty(); t++) {
            sdk.awaitScreenAsTimePasses(100);
        }
        assertEquals("backend saw " + host.backend.calls(), 1, keptResults().size());
        // One kept result and nothing stored shows the refusal kept the result on the device.
        assertTrue(SdkEndpoints.diagnoses(host.backend).isEmpty());

        // The service accepts again before the sync run starts, so the sync's upload can succeed.
        SdkEndpoints.diagnosisServiceDown(host.backend, false);
        DiagnosisFeatureParameter sync = bootParameters();
        sync.setUniqueIdentifier(new alrelio.base.sdk.data.models.UniqueIdentifier(sync.getUniqueIdentifier().getUniqueKey(), session));
        // The sync run uses its own unique work name, "sync", apart from the earlier "boot" work.
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisWorkerAssistance(host.app, sync, 2, 1, 1, 1, 0, "sync");
        // Waits up to 300 steps of 100 ms for the kept list to drain.
        for (int t = 0; t < 300 && !keptResults().isEmpty(); t++) {
            sdk.awaitScreenAsTimePasses(100);
        }
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        assertEquals("backend saw " + host.backend.calls(), 1, stored.size());
        assertEquals("356938035643809", stored.get(0).get("ProductUniqueID").getAsString());
        assertEquals(82, stored.get(0).getAsJsonObject("BatteryEvent").getAsJsonObject("Battery").get("Level").getAsInt());
        // One stored diagnosis and an empty kept list together show the kept result was sent and
        // then cleared.
        assertTrue(keptResults().isEmpty());
    }

    /**
     * A caller holding a session the server handed to this device (the one the SDK's own session screen got)
     * starts the background diagnosis: DiagnosisWorker runs the tests on the device and the server stores them.
     */
    @Test
    public void backgroundDiagnosisWithASessionReachesTheServer() throws Exception {
        String session = sdkSession(sdk.caller());

        DiagnosisFeatureParameter parameter = bootParameters();
        parameter.setUniqueIdentifier(new alrelio.base.sdk.data.models.UniqueIdentifier(
                parameter.getUniqueIdentifier().getUniqueKey(), session));
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisWorkerAssistance(host.app, parameter, 1, 1, 1, 1, 0, "boot");
        // The last argument of the start call is the unique work name; work listed under "boot"
        // right after the call shows the session check passed. The get waits up to 10 s on
        // WorkManager's future.
        List<androidx.work.WorkInfo> work = androidx.work.WorkManager.getInstance(host.app).getWorkInfosForUniqueWork("boot")
                .get(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, work.size());

        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        // Re-reads the backend's stored diagnoses after each 100 ms step, for up to 60 s of
        // simulated time.
        for (int t = 0; t < 600 && stored.isEmpty(); t++) {
            sdk.awaitScreenAsTimePasses(100);
            stored = SdkEndpoints.diagnoses(host.backend);
        }
        assertEquals("backend saw " + host.backend.calls(), 1, stored.size());
        JsonObject diagnosis = stored.get(0);
        assertEquals("356938035643809", diagnosis.get("ProductUniqueID").getAsString());
        // The boot parameters give the stored diagnosis this type string.
        assertEquals("Boot Initiated Full Diagnosis", diagnosis.get("type").getAsString());
        assertEquals(82, diagnosis.getAsJsonObject("BatteryEvent").getAsJsonObject("Battery").get("Level").getAsInt());
    }

    /** BootReceiver's parameters with these tests and the caller's session, run in the background to what the server stored. */
    private List<JsonObject> storedAfterBackgroundRun(String session, String... tests) throws Exception {
        DiagnosisFeatureParameter parameter = bootParameters();
        // The varargs become the feature list in the order given, so the first test named runs
        // first.
        parameter.setFeatureList(Arrays.asList(tests));
        parameter.setUniqueIdentifier(new alrelio.base.sdk.data.models.UniqueIdentifier(
                parameter.getUniqueIdentifier().getUniqueKey(), session));
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisWorkerAssistance(host.app, parameter, 1, 1, 1, 1, 0, "boot");
        List<JsonObject> stored = SdkEndpoints.diagnoses(host.backend);
        for (int t = 0; t < 600 && stored.isEmpty(); t++) {
            sdk.awaitScreenAsTimePasses(100);
            stored = SdkEndpoints.diagnoses(host.backend);
        }
        // Exactly one stored diagnosis is required; a timeout or a duplicate upload fails here,
        // with the backend's calls in the message.
        assertEquals("backend saw " + host.backend.calls(), 1, stored.size());
        return stored;
    }

    /** With the device's Wi-Fi off the background run goes on past its Wi-Fi test, and the server stores the rest. */
    @Test
    public void backgroundDiagnosisWithWifiOffReachesTheServer() throws Exception {
        String session = sdkSession(sdk.caller());
        ((android.net.wifi.WifiManager) host.app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);

        // WiFi comes before Battery, so a stored battery level can only come from a run that went
        // past the WiFi test.
        List<JsonObject> stored = storedAfterBackgroundRun(session, "WiFi", "Battery");
        assertEquals(82, stored.get(0).getAsJsonObject("BatteryEvent").getAsJsonObject("Battery").get("Level").getAsInt());
    }

    /** BootReceiver's parameters carry no session: the SDK's session check lets no background work start. */
    @Test
    public void bootParametersWithoutASessionStartNoWork() throws Exception {
        // Called only for what it sets up; the caller it returns is not used, and no session is
        // asked for.
        sdk.caller();
        AlrelioApp.getDiagnosisAlrelio(host.app).startDiagnosisWorkerAssistance(host.app, bootParameters(), 1, 1, 1, 1, 0, "boot");
        // 500 ms gives any enqueue time to happen before the checks below find that none did.
        host.settle(500);
        assertTrue(androidx.work.WorkManager.getInstance(host.app).getWorkInfosForUniqueWork("boot")
                .get(10, java.util.concurrent.TimeUnit.SECONDS).isEmpty());
        assertTrue(SdkEndpoints.diagnoses(host.backend).isEmpty());
    }

    /** Without the phone permission the background network test is stored as not checked (3), not as absent (-1). */
    @Test
    public void backgroundNetworkTestWithoutThePhonePermissionIsStoredUnchecked() throws Exception {
        String session = sdkSession(sdk.caller());
        List<JsonObject> stored = storedAfterBackgroundRun(session, "NetworkInfo", "Battery");
        // The network result sits under NetworkEvent.NetworkInfo, in the same layout as
        // BatteryEvent.Battery; this test grants no permissions.
        JsonObject network = stored.get(0).getAsJsonObject("NetworkEvent").getAsJsonObject("NetworkInfo");
        assertEquals(3, network.get("Status").getAsInt());
        assertEquals(82, stored.get(0).getAsJsonObject("BatteryEvent").getAsJsonObject("Battery").get("Level").getAsInt());
    }
}
