/*
 * Keeps a running total of device time in AppPrefs under "TotalBootTime", which
 * ActivationSubmitter sends as TimeSinceBoot. On shutdown or reboot it adds the uptime of the
 * session that is ending and records the wall-clock time. On boot completed it adds the wall-clock
 * gap since that recorded shutdown.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import prefs.AppPrefs;

import logging.Logger;

public class ShutDownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Action : " + intent.getAction());
        if (intent.getAction() != null) {

            if (intent.getAction().equals(Intent.ACTION_SHUTDOWN) || intent.getAction().equals(Intent.ACTION_REBOOT)) {
                Logger.debug("Phone switching off");

                // Example: a stored total of 1,000,000 ms and an uptime of 3,600,000 ms saves
                // 4,600,000 ms.
                long totalElapsedTime = AppPrefs.get("TotalBootTime", 0l);
                Logger.debug("Total elapsed time previous : " + totalElapsedTime);
                //Save the total elapsed time
                AppPrefs.put("TotalBootTime", SystemClock.elapsedRealtime() + totalElapsedTime);

                //Save the current time
                AppPrefs.put("CurrentTime", System.currentTimeMillis());

                Logger.debug("Saved total elapsed time : " + (totalElapsedTime + SystemClock.elapsedRealtime()));


            } else if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                Logger.debug("Boot Completed");

                // With no saved time this is 0, and the first boot then adds nothing.
                long prevTime = AppPrefs.get("CurrentTime", 0l);

                Logger.debug("Recorded Time : " + prevTime);

                long now = System.currentTimeMillis();
                Logger.debug("Current Time : " + now);

                // Continuing the example, a boot 60,000 ms after the saved shutdown time makes the
                // total 4,660,000 ms. A clock that moved backwards gives a negative gap, which the
                // line below treats as zero.
                long difference = prevTime > 0 ? now - prevTime : 0;
                Logger.debug("Difference : " + difference);

                long totalElapsedTimeFromPreviousSession = AppPrefs.get("TotalBootTime", 0l);
                Logger.debug("Elapsed Time : " + totalElapsedTimeFromPreviousSession);

                long updatedElapsed = totalElapsedTimeFromPreviousSession + (difference > 0 ? difference : 0);
                Logger.debug("Updated elapsed Time : " + updatedElapsed);

                AppPrefs.put("TotalBootTime", updatedElapsed);
            }
        }
    }
}
