/*
 * Runs the receivers the manifest declares for SIM and external-storage broadcasts the way the
 * system would, then reads what they stored. `broadcast` asks the package manager which receivers
 * match the intent, creates each one by reflection and calls `onReceive` with the application
 * context. It then settles the host so that work the receivers posted has run before any
 * assertion. The SIM tests set the shadow telephony state first, because the broadcast intent
 * itself carries no extras. The storage test reads `AppPrefs` rather than `ServifyPreferences`.
 */
package alrelio.android.consumer.diagnosis.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import preferences.ServifyPreferences;
import prefs.AppPrefs;

/**
 * The SIM and external-storage broadcasts Android sends reach the receivers the manifest
 * declares, and the state they record is kept where the diagnosis reads it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceStateTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Hands the broadcast to each receiver whose manifest filter (data scheme included) matches it,
     * created and run on the main thread as the system does.
     */
    private void broadcast(Intent intent) {
        // Matching covers both the action and the data, so the media intents below resolve only
        // because they carry a `file:` Uri.
        List<ResolveInfo> receivers = host.app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Failing on an empty match stops a test from passing without running anything if the
        // manifest filter is lost.
        assertFalse("no receiver in the manifest for " + intent, receivers.isEmpty());
        for (ResolveInfo info : receivers) {
            try {
                // Manifest receivers are built through their no-argument constructor; any
                // reflective failure is turned into an assertion error so that the test fails
                // instead of erroring.
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name)
                        .getDeclaredConstructor().newInstance();
                receiver.onReceive(host.app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Gives work that `onReceive` posted to the main looper 200 ms to finish before the
        // preferences are read.
        host.settle(200);
    }

    private ServifyPreferences prefs() {
        return ((AlrelioApp) host.app).getAppComponent().getAlrelioPref();
    }

    private void simState(int state) {
        TelephonyManager telephony = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
        // This must happen before the broadcast, because the receiver can only learn the SIM state
        // from the telephony service.
        shadowOf(telephony).setSimState(state);
    }

    @Test
    public void readySimRecordsItsActivationDate() {
        simState(TelephonyManager.SIM_STATE_READY);
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        String date = prefs().getString("simActivationDate");
        // The stored value must look like a timestamp: a four-digit year, month and day, `T`, time
        // with three-digit milliseconds, then a sign and a four-digit zone offset.
        assertTrue("recorded " + date, date != null && date.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}[+-]\\d{4}"));
    }

    @Test
    public void absentSimRecordsNothing() {
        simState(TelephonyManager.SIM_STATE_ABSENT);
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        String date = prefs().getString("simActivationDate");
        // Either null or an empty string counts as nothing recorded.
        assertTrue("recorded " + date, date == null || date.isEmpty());
    }

    @Test
    public void mountedAndUnmountedStorageIsRecorded() {
        // A storage path as a `file:` Uri, so that the media filters, which need a data scheme,
        // match it.
        Uri card = Uri.parse("file:///storage/sdcard1");
        broadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, card));
        // Mounted is stored as 1 and unmounted as 0 under the same key, so the second broadcast
        // overwrites the first.
        assertEquals(Integer.valueOf(1), AppPrefs.get("diagnosisExternalMemoryStateKey"));
        broadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, card));
        assertEquals(Integer.valueOf(0), AppPrefs.get("diagnosisExternalMemoryStateKey"));
    }
}
