/*
 * WorkManager worker that posts a stored local notification. doWork first injects the context
 * through the app component, then fetches the NotificationManager and reads the id from input
 * data. It builds the notification through LocalNotificationUtils; if one exists, it posts it,
 * deletes the saved copy and reports success, otherwise it reports failure.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

import app.localnotification.LocalNotificationUtils;

import app.di3.InjectorFactory;

import alrelio.android.consumer.android.AlrelioApp;

import modules.FirstBootWorkerModule;

public class LocalNotificationWorker extends Worker {




    /**
     * Package-visible so the members injector can set it; it stays null until doWork runs the
     * injection.
     */
    Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;


    private void resetState() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }

    @Override
    public ListenableWorker.Result doWork() {

        Logger.log("LocalNotification Worker doWork called");

        InjectorFactory.builder()
                .setAppComponent(((AlrelioApp) getApplicationContext()).getAppComponent())
                .setModule(new FirstBootWorkerModule(null))
                .build()
                .injectLocalNotificationWorker(this);
        // Must follow the injection: resetState reads context, which is null before then.
        resetState();

        // A missing KEY yields 0.
        notificationId = getInputData().getInt("KEY", 0);
        notification = LocalNotificationUtils.buildNotification(context, notificationId);
        if(notification!=null) {
            notificationManager.notify(notificationId, notification);
            LocalNotificationUtils.deleteLocallySavedNotification(notificationId);

            return ListenableWorker.Result.success();
        }else{
            return ListenableWorker.Result.failure();
        }


    }

    public LocalNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
