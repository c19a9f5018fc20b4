/*
 * Records in AppPrefs, under "diagnosisExternalMemoryStateKey", whether the latest action received
 * was media-mounted. A mounted action, matched ignoring case, stores 1 and any other action stores
 * 0.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import prefs.AppPrefs;

import logging.Logger;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("ExternalMemoryStateReceiver " + intent.getAction());
        // A broadcast with no action leaves the stored value unchanged.
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
            AppPrefs.putInt("diagnosisExternalMemoryStateKey", 1);

        } else {
            AppPrefs.putInt("diagnosisExternalMemoryStateKey", 0);
        }
    }
}
