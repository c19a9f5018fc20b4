/*
 * Receives an alarm broadcast, logs the intent's action and asks FirstBootStarter to schedule
 * first-boot work with the receiving context.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;
import app.config.FirstBootStarter;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("AlarmReceiver", intent.getAction());
        FirstBootStarter.scheduleFirstBoot(context);
    }
}
