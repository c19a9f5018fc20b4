/*
 * Schedules FirstBootWorker through WorkManager, either as a one-off run or as a repeating run.
 * Both are tagged "first_boot_tag", so cancelFirstBoot stops either kind. Both retry with linear
 * backoff in 5-hour steps.
 */
package app.config;

import android.content.Context;

import logging.Logger;

import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public class FirstBootStarter {


    /**
     * Both flags are false, so the periodic run does not wait for charging or battery level.
     */
    private static Constraints createWorkConstraints() {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiresCharging(false);
        builder.setRequiresBatteryNotLow(false);
        return builder.build();
    }


    public static void scheduleFirstBoot(Context context) {
        // 5 hours is also WorkManager's upper limit on backoff delay, so each retry waits 5 hours.
        OneTimeWorkRequest firstBoot = new OneTimeWorkRequest.Builder(FirstBootWorker.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.HOURS)
                .addTag("first_boot_tag")
                .build();
        // The unique name "FirstBoot" with REPLACE cancels any earlier pending or running request
        // under that name in favour of this one.
        WorkManager.getInstance(context).enqueueUniqueWork("FirstBoot", ExistingWorkPolicy.REPLACE, firstBoot);
        Logger.verbose("FirstBoot Worker started");
    }

    public static void schedulePeriodic(Context context, int interval, TimeUnit unit) {
        Logger.info("starting periodic firstBootWorker");
        // WorkManager enforces a minimum repeat interval of 15 minutes, so shorter intervals run
        // at that minimum.
        PeriodicWorkRequest periodicSubmitWorker = new PeriodicWorkRequest.Builder(FirstBootWorker.class, interval, unit)
                .addTag("first_boot_tag")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.HOURS)
                .setConstraints(createWorkConstraints())
                .build();
        // The unique name "PeriodicWorker" with REPLACE swaps out any earlier schedule, so the
        // newest interval applies.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("PeriodicWorker", ExistingPeriodicWorkPolicy.REPLACE, periodicSubmitWorker);
        Logger.info("Periodic FirstBootWorker started");
    }

    public static void cancelFirstBoot() {
        Logger.info("stopping firstBootWorker");
        // This no-argument getInstance needs WorkManager to be initialised already.
        WorkManager.getInstance().cancelAllWorkByTag("first_boot_tag");
    }
}
