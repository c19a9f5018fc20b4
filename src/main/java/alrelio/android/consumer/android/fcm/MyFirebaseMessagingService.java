/*
 * Handles push-token refreshes and incoming push messages. onCreate injects alrelioPref and keeps
 * the app component, which onNewToken later uses to reach the remote data source and the
 * schedulers. onMessageReceived builds one notification per message, and tapping it restarts the
 * app from the splash screen.
 */
package alrelio.android.consumer.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alrelio.kaspersky.welratia.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.splash.SplashActivity;
import app.config.BottomSheetUtils;
import app.di3.InjectorFactory;
import app.di4.AppComponent;
import logging.Logger;
import modules.FirstBootWorkerModule;
import preferences.ServifyPreferences;

/**
 * The app's push messages: a new push token is kept and, for a signed-in user, registered with
 * the server (Consumer/setDeviceToken); a message is shown as a notification on the app's channel
 * that opens the app, with the message's link as its deep link.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    ServifyPreferences alrelioPref;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the messaging callbacks, so appComponent and alrelioPref are set by
        // the time onNewToken and onMessageReceived use them.
        appComponent = ((AlrelioApp) getApplicationContext()).getAppComponent();
        InjectorFactory.builder()
                .setAppComponent(appComponent)
                .setModule(new FirstBootWorkerModule(null))
                .build()
                .injectMyFirebaseMessagingService(this);
    }

    @Override
    public void onNewToken(String token) {
        Logger.debug("push token refreshed");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The token is saved before the consumer check, so it is kept even when no consumer id is
        // stored and nothing is sent.
        alrelioPref.putString("pushToken", token);
        int consumerId = alrelioPref.getConsumerId();
        if (consumerId > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("DeviceToken", token);
            params.put("DeviceType", "android");
            params.put("ConsumerID", consumerId);
            // subscribeOn moves the request to the io scheduler. There is no observeOn, the result
            // is only logged, and the subscription is not kept.
            appComponent.getRemoteDataSource().updatePushToken(params)
                    .subscribeOn(appComponent.getSchedulerProvider().io())
                    .subscribe(response -> Logger.debug("push token registered"),
                            error -> Logger.error("push token not registered: " + error.getMessage()));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Title and body are each read from the notification payload when there is one, and from
        // the data map otherwise; a message that yields neither is dropped.
        String title = message.getNotification() != null ? message.getNotification().getTitle() : data.get("title");
        String body = message.getNotification() != null ? message.getNotification().getBody() : data.get("body");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return;
        }

        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from outside an activity; CLEAR_TASK also
        // removes the app's existing screens, so the app opens fresh from the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String deepLink = data.get("deeplink");
        if (!TextUtils.isEmpty(deepLink)) {
            intent.putExtra("deeplink", deepLink);
        }
        // Milliseconds are truncated to int and used as both the notification id and the
        // PendingIntent request code. Messages that arrive in different milliseconds therefore get
        // separate notifications, and each keeps its own deeplink extra instead of sharing one
        // PendingIntent.
        int notificationId = (int) System.currentTimeMillis();

        // On Android 8 and later the system shows nothing unless a channel with this id has been
        // created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "alrelio_general")
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setSmallIcon(R.drawable.ic_small_icon)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, notificationId, intent,
                        BottomSheetUtils.pendingIntentFlags(true)));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
