/*
 * Reacts to each broadcast it receives by reading the SIM state from the telephony service, not
 * from the intent. The absent, network-locked, PIN, PUK and unknown states are only logged. The
 * ready state stores the current time as "simActivationDate" in the app component's preference
 * store. A state the switch does not list, or a missing telephony service, ends the call with
 * nothing stored.
 */
package alrelio.android.consumer.diagnosis.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import logging.Logger;

import java.util.Calendar;

import app.config.DateFormats;

import alrelio.android.consumer.android.AlrelioApp;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("HardwareIds")
    public void onReceive(Context context, Intent intent) {
        Logger.info(intent.getAction());
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr == null){
            return;
        }
        // Only the value returned here decides the branch; the intent's action is used just for
        // the log line above.
        int simState = mTelephonyMgr.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                System.out.println("*******************************************Sim State absent******************************");
                Logger.info("Sim State absent");
                return;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                System.out.println("*******************************************SIM_STATE_NETWORK_LOCKED******************************" + simState);
                Logger.info("Sim State network locked");
                return;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:

                System.out.println("*******************************************SIM_STATE_PIN_REQUIRED******************************" + simState);
                Logger.info("Sim State pin required");
                return;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                System.out.println("*******************************************SIM_STATE_PUK_REQUIRED******************************" + simState);
                Logger.info("Sim State puk required");
                return;

            case TelephonyManager.SIM_STATE_READY:
                Logger.info("Sim State ready");
                // Built from the device's current time in its default time zone, in a pattern that
                // keeps milliseconds and a numeric zone offset.
                String simActivationDate = DateFormats.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
                // The cast requires the application object to be AlrelioApp; any other Application
                // type throws ClassCastException.
                AlrelioApp app = ((AlrelioApp) context.getApplicationContext());
                // Written on every ready broadcast, so the key holds the latest time the SIM was
                // seen ready, not the first.
                app.getAppComponent().getAlrelioPref().putString("simActivationDate", simActivationDate);
                return;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                System.out.println("*******************************************SIM_STATE_UNKNOWN******************************" + simState);
                Logger.info("Sim State unknown");
                return;
        }
    }
}
