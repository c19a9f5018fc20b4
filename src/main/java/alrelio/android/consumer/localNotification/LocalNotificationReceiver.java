/*
 * BroadcastReceiver that posts a stored local notification when its intent arrives. onReceive
 * saves the context and refreshes the NotificationManager through resetState. It then reads the
 * notification id from the "KEY" extra and asks LocalNotificationUtils to build the notification.
 * If one comes back, it posts it and deletes the saved copy.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import app.localnotification.LocalNotificationUtils;

public class LocalNotificationReceiver extends BroadcastReceiver {




    private Context context;

    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;


    private void resetState() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("LocalNotificationReceiver onReceive");
        this.context = context;
        // resetState needs context, so the assignment above must come first.
        resetState();

        if (intent == null)
            return;

        if (intent.getExtras() != null) {

            // getInt returns 0 when KEY is absent, so id 0 is then passed to buildNotification.
            int id = intent.getExtras().getInt("KEY");
            notificationId = id;

            notification = LocalNotificationUtils.buildNotification(context, id);
            if (notification != null) {
                notificationManager.notify(notificationId, notification);
                LocalNotificationUtils.deleteLocallySavedNotification(notificationId);
            }
        }
    }
}
