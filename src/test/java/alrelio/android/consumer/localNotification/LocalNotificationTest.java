/*
 * Covers the two ways a stored local notification gets shown: a broadcast to
 * LocalNotificationReceiver and a WorkManager run of LocalNotificationWorker, each given the
 * notification's ID under KEY. setUp stores two notifications in AppPrefs as a map keyed by ID.
 * The receiver or worker looks one up and posts it, and the receiver test checks that it has left
 * the stored map. An unknown ID must show nothing and leave the map alone. Posted notifications
 * are read back from Robolectric's shadow NotificationManager.
 */
package alrelio.android.consumer.localNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import prefs.AppPrefs;

/**
 * A local notification the app has stored (under "localNotificationKey", by request ID) is
 * shown when its alarm broadcast reaches LocalNotificationReceiver, or when WorkManager runs
 * LocalNotificationWorker with its key, and its stored copy is then removed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalNotificationTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Called first in setUp, before AppPrefs is written.
        host.startProviders();
        LocalNotificationForService reminder = new LocalNotificationForService();
        reminder.setNotificationID(9001);
        reminder.setTitle("Repair visit tomorrow");
        reminder.setDisplayText("The engineer arrives between 10:00 and 12:00.");
        reminder.setClickIntent("track");
        LocalNotificationForService pickup = new LocalNotificationForService();
        pickup.setNotificationID(9002);
        pickup.setTitle("Courier pickup today");
        pickup.setDisplayText("Keep the device packed.");
        pickup.setClickIntent("track");
        // The map is keyed by notification ID, the same number later sent as KEY; both entries
        // share the click intent track.
        HashMap<Integer, LocalNotificationForService> stored = new HashMap<>();
        stored.put(9001, reminder);
        stored.put(9002, pickup);
        AppPrefs.put("localNotificationKey", stored);
    }

    /**
     * Everything posted so far, read from the shadow of the system NotificationManager.
     */
    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private HashMap<Integer, LocalNotificationForService> stored() {
        // Reads the stored map back, so that a test can see what remains after a broadcast.
        return AppPrefs.get("localNotificationKey");
    }

    /** Two alarms show two notifications; a tap on the first opens its own request. */
    @Test
    public void alarmShowsTheStoredNotificationThatOpensItsRequest() throws Exception {
        host.app.sendBroadcast(new Intent(host.app, LocalNotificationReceiver.class).putExtra("KEY", 9001));
        host.app.sendBroadcast(new Intent(host.app, LocalNotificationReceiver.class).putExtra("KEY", 9002));
        host.settle(200);

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        // The order in which the two were posted isn't asserted, so the first is picked by its
        // title.
        Notification first = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("Repair visit tomorrow")
                ? shown.get(0) : shown.get(1);
        assertEquals("The engineer arrives between 10:00 and 12:00.", first.extras.getString(Notification.EXTRA_TEXT));
        // Showing a notification removes its entry from the stored map.
        assertFalse("the shown notification is still stored", stored().containsKey(9001));

        // Fires the content PendingIntent; with track as its click intent, it opens
        // TrackRequestActivity with the notification ID as the service request ID.
        first.contentIntent.send();
        Intent opens = host.awaitNextScreen(2_000);
        assertTrue(opens.getComponent().getClassName().endsWith("TrackRequestActivity"));
        assertEquals(9001, opens.getIntExtra("ConsumerServiceRequestID", 0));
    }

    @Test
    public void alarmForAnUnknownKeyShowsNothingAndKeepsTheStoredOnes() {
        // 4711 is not a stored key.
        host.app.sendBroadcast(new Intent(host.app, LocalNotificationReceiver.class).putExtra("KEY", 4711));
        host.settle(200);

        assertTrue(notifications().isEmpty());
        assertTrue(stored().containsKey(9001));
    }

    @Test
    public void workerShowsTheStoredNotification() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalNotificationWorker.class)
                .setInputData(new Data.Builder().putInt("KEY", 9001).build())
                .build();
        // This wait covers only the enqueue being accepted, not the work finishing.
        WorkManager.getInstance(host.app).enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo info = WorkManager.getInstance(host.app).getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
        // Polls for up to ten seconds of wall time, settling the host between polls, until the
        // work is finished; a timeout then fails as a wrong state.
        long end = System.currentTimeMillis() + 10_000;
        while (!info.getState().isFinished() && System.currentTimeMillis() < end) {
            host.settle(100);
            info = WorkManager.getInstance(host.app).getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
        }
        assertNotNull(info);
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals("Repair visit tomorrow", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
