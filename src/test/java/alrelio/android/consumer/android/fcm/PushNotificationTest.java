package alrelio.android.consumer.android.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import standin.backend.BackendStandIn;

/**
 * Push messages reach the app's messaging service (the one the manifest declares for
 * com.google.firebase.MESSAGING_EVENT) as the intents Firebase delivers: a new token is registered
 * for the signed-in consumer, a message is shown as a notification that opens the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushNotificationTest {

    @Rule public final AppHost host = new AppHost();

    /** Starts the manifest's messaging service with the intent, as the platform does. */
    private void deliver(Intent intent) {
        // The service is resolved by action, limited to the app's own package, so the test follows
        // whatever the manifest declares rather than naming a class.
        Intent filter = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(host.app.getPackageName());
        ResolveInfo info = host.app.getPackageManager().resolveService(filter, 0);
        assertNotNull("no messaging service in the manifest", info);
        // An explicit component makes the intent address exactly the resolved service.
        intent.setComponent(new ComponentName(host.app.getPackageName(), info.serviceInfo.name));
        try {
            // asSubclass fails with a ClassCastException if the declared class is not a Service.
            Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            // create and then one startCommand, with flags 0 and start id 1, follow the order the
            // platform uses to start a service.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        host.settle(200);
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void newTokenIsRegisteredForTheSignedInConsumer() {
        host.signIn("9876543210");
        int consumerId = ((AlrelioApp) host.app).getAppComponent().getAlrelioPref().getConsumerId();
        // The consumer id comes from the app's stored preferences; it must be positive, showing
        // that signIn stored one, before a token can be tied to it.
        assertTrue("not signed in", consumerId > 0);

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-42"));
        long end = System.currentTimeMillis() + 10_000;
        while (!"push-token-42".equals(host.backend.pushTokens.get(consumerId)) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        assertEquals("backend saw " + host.backend.calls(), "push-token-42", host.backend.pushTokens.get(consumerId));
        BackendStandIn.Call call = host.backend.last("Consumer/setDeviceToken");
        // The registration call must also name the platform as "android".
        assertEquals("android", call.string("DeviceType"));
    }

    @Test
    public void messageIsShownAsANotificationThatOpensTheApp() {
        // Title and body travel as gcm.notification.* extras, and deeplink as a plain data extra,
        // the way the delivered intent carries them.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Repair update")
                .putExtra("gcm.notification.body", "Your device is ready for pickup")
                .putExtra("deeplink", "track"));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Repair update", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your device is ready for pickup", notification.extras.getString(Notification.EXTRA_TEXT));
        // The shadow exposes the intent stored in the notification's PendingIntent: it must open
        // the splash screen and carry the deeplink extra through.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("alrelio.android.consumer.splash.SplashActivity", opens.getComponent().getClassName());
        assertEquals("track", opens.getStringExtra("deeplink"));
    }

    @Test
    public void messageWithNeitherTitleNorBodyShowsNothing() {
        // A message with only data and no title or body must post no notification.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("deeplink", "track"));
        assertTrue(notifications().isEmpty());
    }
}
