/*
 * Runs the charging check for feature 14 by polling the device's plug state while a twelve-second
 * countdown runs. The constructor builds the countdown and start runs it. Every 200 ms tick calls
 * isCharging, which reads the last sticky battery and USB broadcasts and records the charging flag
 * and plug type in the shared chargingEvent. The first tick that finds power sets the feature
 * status to 1, attaches a status event and reports feature 14 done. If the countdown ends first,
 * the user gets a USB confirmation sheet, and monitorCharging stops the polling altogether.
 */
package diagnosis.features;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import diagnosis.presenter.ChargingFeaturePresenter;
import diagnosis.presenter.DiagnosisView;

import app.diagnosis.tests.StringIds;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;

public class ChargingFeature extends ChargingFeaturePresenter {
    private final DiagnosisView callback;
    private final ChargingEvent chargingEvent;
    private final Context context;

    private DiagnosisFeature feature;
    private CountDownTimer timer;

    public ChargingFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter features, AlrelioPref prefs)
    {
        super(callback, feature, features, prefs, context);

        this.context = context;
        this.callback = callback;
        // Only builds the countdown; nothing polls until start runs, by which time chargingEvent
        // below is set.
        createTimer();
        chargingEvent = new ChargingEvent();
        this.feature = feature;
    }


    @Override
    public void start() {
        // The constructor creates the timer, so this normally starts the same twelve-second
        // countdown from its full length.
        if (timer != null) {
            timer.start();
        } else {
            createTimer();
        }
    }

    @Override
    public ChargingEvent getChargingEvent() {
        // Copies the feature's current status into the event on every call, so the status event
        // built in onTick carries the status just set there.
        chargingEvent.setStatus(feature.getStatus());
        return chargingEvent;
    }

    @Override
    public boolean isCharging()
    {
        // A null receiver returns the last sticky broadcast for the filter without registering
        // anything; the result is null when there is none, which the final check allows for.
        Intent usbstatus = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));

        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        boolean isCharging = false;
        String chargingtype= "";
        if(batteryStatus != null)
        {
            // EXTRA_PLUGGED defaults to -1 when absent, which matches no case, so the type stays
            // empty and isCharging stays false.
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED,-1);

            switch (chargePlug)
            {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    isCharging = true;
                    chargingtype = context.getString(StringIds.chargingTypeAc);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    isCharging = true;
                    chargingtype = context.getString(StringIds.chargingTypeUsb);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    chargingtype = context.getString(StringIds.chargingTypeWireless);
                    break;
            }

            // An empty type, for example on battery power, leaves any type recorded earlier in the
            // event unchanged.
            if(!TextUtils.isEmpty(chargingtype))
                chargingEvent.setChargingType(chargingtype);
        }

        chargingEvent.setCharging(isCharging);

        // True when the USB state broadcast reports connected or the battery is plugged into AC or
        // USB; a USB connection alone passes even when the battery reports no plug.
        return  ((usbstatus != null && usbstatus.getExtras() != null && usbstatus.getExtras().getBoolean("connected")) || isCharging);
    }

    @Override
    public void monitorCharging() {
        // Cancelling stops the ticks, so neither the pass report nor the confirmation sheet from
        // onFinish follows.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void createTimer()
    {

        // Polls the charging state and asks the user to confirm once the time runs out
        timer = new CountDownTimer(12000, 200) {
            @Override
            public void onTick(long l) {
                // About 60 ticks fit in the 12000 ms window at one per 200 ms, and each one
                // queries both broadcasts again.
                if (isCharging()) {
                    // The cancel is posted to the thread's message queue rather than run inline,
                    // so it takes effect after this tick's report below; once cancelled, onFinish
                    // does not run.
                    new Handler().post(this::cancelTimer);

                    feature.setStatus(1);
                    feature.setEvent(new StatusEvent(getChargingEvent().getStatus(), null, null));

                    callback.setFeatureState(14, true);
                }
            }

            private void cancelTimer() {
                timer.cancel();
            }

            @Override
            public void onFinish() {
                callback.showBottomSheet(14, BottomSheetUtilsKt.getUsbConfirmationSheetInfo(context, 14));
            }
        };
    }

}
