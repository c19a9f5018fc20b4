/*
 * Drives the app's boot-related receivers by broadcasting intents, then reads the effects from
 * WorkManager's unique work named FirstBoot and from AppPrefs. Providers are started before each
 * test so that WorkManager and the preferences exist when the receivers run. One test follows an
 * alarm to a running first-boot worker, and one checks that boot completion alone enqueues
 * nothing. Two check how TotalBootTime and CurrentTime add up across a shutdown and a boot.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.common.AlarmReceiver;
import prefs.AppPrefs;

/**
 * Boot handling (BootReceiver, AlarmReceiver, FirstBootStarter, FirstBootWorker) and the uptime part
 * of the device-state bookkeeping (ShutDownReceiver), each reached by the broadcast Android sends to
 * the receivers the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BootTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        host.startProviders();
    }

    /**
     * Settling 200 ms after sending lets the receiver, and whatever it posts, run before the
     * caller reads any state.
     */
    private void broadcast(Intent intent) {
        host.app.sendBroadcast(intent);
        host.settle(200);
    }

    /**
     * Waits up to 10 s on the future; an empty list means nothing was ever enqueued under that
     * unique name.
     */
    private List<WorkInfo> firstBootWork() throws Exception {
        return WorkManager.getInstance(host.app).getWorkInfosForUniqueWork("FirstBoot").get(10, TimeUnit.SECONDS);
    }

    @Test
    public void alarmStartsTheFirstBootWorker() throws Exception {
        broadcast(new Intent(host.app, AlarmReceiver.class));

        List<WorkInfo> work = firstBootWork();
        // A unique name holds a single job, so one entry is expected.
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("first_boot_tag"));
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s while the job is still ENQUEUED, so the state check below sees what
        // the worker did once it started.
        while (firstBootWork().get(0).getState() == WorkInfo.State.ENQUEUED && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        // The worker runs; with none of the brand / SIM / silent-diagnosis flags of this build on, it
        // has nothing to register and stays waiting for its poll.
        assertEquals(WorkInfo.State.RUNNING, firstBootWork().get(0).getState());
    }

    @Test
    public void bootCompletedInThisBuildStartsNoFirstBootFlow() throws Exception {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(firstBootWork().isEmpty());
    }

    @Test
    public void shutdownAndBootKeepTheDeviceUptimeTotal() throws Exception {
        // Shutdown must store two values: the uptime total so far and the time it was switched
        // off.
        broadcast(new Intent(Intent.ACTION_SHUTDOWN));
        Long afterShutdown = AppPrefs.get("TotalBootTime");
        Long switchedOffAt = AppPrefs.get("CurrentTime");
        assertNotNull("shutdown recorded no uptime", afterShutdown);
        assertNotNull("shutdown recorded no time", switchedOffAt);

        // The 50 ms pause sets a known minimum gap between shutdown and boot, which the lower
        // bound below relies on.
        Thread.sleep(50);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        long afterBoot = AppPrefs.get("TotalBootTime");
        // The boot must add at least the 50 ms slept and no more than the real time since the
        // stored switch-off time. For example, a boot 60 ms after shutdown may add anything from
        // 50 to 60 ms.
        assertTrue("boot added " + (afterBoot - afterShutdown), afterBoot - afterShutdown >= 50);
        assertTrue(afterBoot - afterShutdown <= System.currentTimeMillis() - switchedOffAt);
    }

    @Test
    public void aFirstBootWithNoShutdownRecordedAddsNoUptime() throws Exception {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // No shutdown has been recorded, so there is nothing to add; reading with a default of 0
        // makes an unwritten total also pass.
        long afterBoot = AppPrefs.get("TotalBootTime", 0L);
        assertEquals(0L, afterBoot);
    }
}
