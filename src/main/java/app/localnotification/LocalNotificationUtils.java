/*
 * Keeps a HashMap of LocalNotificationForService entries in AppPrefs under "localNotificationKey",
 * keyed by an int notification key. buildNotification turns one entry into a Notification.
 * cancelNotification drops the entry and then cancels the pending delivery for the same key: an
 * AlarmManager broadcast to LocalNotificationReceiver below Android O, and a JobScheduler job from
 * O on. That single int is the map key, the PendingIntent request code and the job ID, and these
 * must match what was scheduled for a cancel to reach it. reScheduleLocalNotification cancels by
 * the request's consumerServiceRequestID before it calls scheduleLocalNotification.
 */
package app.localnotification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alrelio.kaspersky.welratia.R;

import com.google.gson.Gson;

import java.util.HashMap;

import logging.Logger;

import prefs.AppPrefs;

import alrelio.android.consumer.localNotification.LocalNotificationReceiver;
import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.login.LoginActivity;

import app.config.BottomSheetUtils;

public class LocalNotificationUtils {

    public static void scheduleLocalNotification(Context context, ConsumerServiceRequest consumerServiceRequest) {
        // do nothing
    }

    /**
     * The request is logged as JSON before the null check; Gson renders a null request as "null".
     * The cancel runs first, so the saved entry and the pending delivery under this ID are cleared
     * before scheduleLocalNotification is called.
     */
    public static void reScheduleLocalNotification(Context context, ConsumerServiceRequest request) {
        Logger.debug("LocalNotificationUtils reScheduleLocalNotification " + "consumerServiceRequest " + new Gson().toJson(request));
        if (request != null) {
            cancelNotification(context, request.getConsumerServiceRequestID());
            scheduleLocalNotification(context, request);
        }
    }

    /**
     * Looks up the saved LocalNotificationForService for the given key and builds a notification
     * from its title and text. A tap opens the request tracking screen, a dismissal opens the login screen.
     */
    public static Notification buildNotification(Context context, int notificationKey) {
        Logger.debug(" LocalNotificationUtils buildNotification for key " + notificationKey);
        // A missing map and a missing entry for the key both make this method return null, so
        // callers must handle a null Notification.
        HashMap<Integer, LocalNotificationForService> notificationParams = (HashMap<Integer, LocalNotificationForService>) AppPrefs.get("localNotificationKey");
        if (notificationParams != null) {
            LocalNotificationForService lNotification = notificationParams.get(notificationKey);
            Logger.debug(" LocalNotificationUtils buildNotification lNotification object " + new Gson().toJson(lNotification));
            if (lNotification != null) {
                //notification Channel
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alrelio_general")
                        .setContentTitle(lNotification.getTitle()) //notification title
                        .setContentText(lNotification.getDisplayText()) //notification desc
                        .setSmallIcon(R.drawable.ic_small_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)) //Get notification icon through resource
                        .setAutoCancel(true);

                // Only the presence of a click intent is checked here. The tap intent itself is
                // rebuilt for TrackRequestActivity from the entry's notification ID and consumer
                // product ID, and the NEW_TASK and CLEAR_TASK flags are passed along.
                if (lNotification.getClickIntent() != null) {
                    // The tap intent's request code is the notification key, so each notification
                    // keeps its own request; the dismiss intent, the same for all, uses 1001.
                    builder.setContentIntent(PendingIntent.getActivity(context, notificationKey,
                            TrackRequestActivity.newIntentByRequestId(context, lNotification.getNotificationID(), lNotification.getConsumerProductID(), "", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "Read Notification"), BottomSheetUtils.pendingIntentFlags(true)));
                }

                if (lNotification.getDeleteIntent() != null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, a LoginActivity already in the task is
                    // brought forward with the activities above it removed, and it receives the
                    // intent instead of being recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    builder.setDeleteIntent(PendingIntent.getActivity(context, 1001, intent, BottomSheetUtils.pendingIntentFlags(true)));
                }
                return builder.build();
            } else {
                return null;
            }
        } else {
            Logger.debug(" LocalNotificationUtils buildNotification lNotification null");
            return null;
        }
    }

    public static void cancelNotification(Context context, int notificationKey) {
        deleteLocallySavedNotification(notificationKey);

        // Below API level O the delivery is an alarm, and from O on it is a job. The scheduling
        // side must use the same mechanism for each level, or this cancel misses the delivery.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotificationAlarm(context, notificationKey);
        } else {
            cancelNotificationJob(context, notificationKey);
        }
    }

    /**
     * Cancels the alarm that would deliver the notification with this key to LocalNotificationReceiver.
     */
    private static void cancelNotificationAlarm(Context context, int notificationKey) {
        Logger.debug("LocalNotificationUtils cancelNotificationAlarm" + " ID " + notificationKey);
        // AlarmManager.cancel matches alarms by an equal intent, so the receiver class and the
        // request code notificationKey must be the same as those used when the alarm was set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationKey, new Intent(context, LocalNotificationReceiver.class), BottomSheetUtils.pendingIntentFlags(true));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && am != null) {
            am.cancel(pendingIntent);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void cancelNotificationJob(Context context, int notificationKey) {
        Logger.debug("LocalNotificationUtils cancelNotificationJob" + " ID " + notificationKey);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // JobScheduler.cancel takes the job ID, which here is the notification key; cancelling
            // an ID with no pending job has no effect.
            jobScheduler.cancel(notificationKey);
        }
    }

    /**
     * Removes the notification with this key from the saved notification map and stores the map again.
     */
    public static void deleteLocallySavedNotification(int notificationKey) {
        Logger.debug("LocalNotificationUtils deleteLocallySavedNotification" + " ID " + notificationKey);
        HashMap<Integer, LocalNotificationForService> notificationParams = (HashMap<Integer, LocalNotificationForService>) AppPrefs.get("localNotificationKey");
        if (notificationParams != null) {
            // Removing an absent key leaves the map as it was, yet the map is still written back
            // below.
            notificationParams.remove(notificationKey);
            // Stores the changed map under the same key that buildNotification reads, so the
            // removed key then yields a null notification there.
            AppPrefs.put("localNotificationKey", notificationParams);
            Logger.debug("deleteLocallySavedNotification updated params ");
        } else {
            Logger.debug("deleteLocallySavedNotification params null");
        }
    }
}
