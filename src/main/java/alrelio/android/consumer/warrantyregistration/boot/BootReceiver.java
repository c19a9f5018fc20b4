/*
 * Reacts to system broadcasts to start first-boot work. When any warranty, branding, SIM or
 * diagnosis feature flag is on and the action is boot completed, it starts a silent diagnosis run
 * and records the first boot date once. Then, for every broadcast it receives, it reads the
 * "WarrantyRegistration" preference. While that is still false and the device qualifies, it
 * schedules the first-boot worker through FirstBootStarter.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import logging.Logger;

import java.util.Calendar;

import app.config.DateFormats;
import app.config.DiagnosisParamsFactory;
import app.config.AppHelper;
import app.config.FirstBootStarter;

import app.config.FeatureFlags;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class BootReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Assumes the application object is AlrelioApp; the cast fails otherwise.
        ServifyPreferences alrelioPref = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getAlrelioPref();

        if (FeatureFlags.brandedDevice || FeatureFlags.warrantyOnBoot
                || FeatureFlags.warrantyRetry || FeatureFlags.simDevice
                || FeatureFlags.serverRegistration || FeatureFlags.silentDiagnosis) {

            if (intent.getAction() != null) {

                // The action is compared case-insensitively against the boot-completed action
                // string.
                if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {

                    Logger.info("First boot date " +
                            DateFormats.formatDate(Calendar.getInstance(), "dd MMM yyyy", context));

                    DiagnosisFeatureParameter parameter = DiagnosisParamsFactory.create(3, alrelioPref, context);
                    parameter.setFeatureList(DiagnosisConstantKt.getSILENT_DIAGNOSIS());
                    AlrelioApp.getDiagnosisAlrelio(context.getApplicationContext())
                            .startDiagnosisWorkerAssistance(context,
                                    parameter, 1, 1, 1,
                                    1, 0, "boot");
                    //Save the date!
                    if (TextUtils.isEmpty(alrelioPref.getString("firstBootDate"))) {
                        // Written only when empty, so the first recorded boot keeps its date and
                        // later boots do not overwrite it.
                        alrelioPref.putString("firstBootDate", DateFormats.formatDate(Calendar.getInstance(),
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
                    }

                }

            }

        }


        // SIM changes are only logged here; the registration check below still runs for them.
        if ("android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
            Logger.debug("SIM state Changed");
        }

        boolean warrantyRegistration = alrelioPref.getBoolean("WarrantyRegistration");

        Logger.debug("warrantyRegistration in Boot receiver: " + warrantyRegistration);

        if (!warrantyRegistration) {

            // A device qualifies through a known manufacturer, the SIM or silent-diagnosis flags,
            // or a warranty flag when the app is installed as a system app.
            if (isKnownDevice() || FeatureFlags.simDevice || FeatureFlags.silentDiagnosis || ((FeatureFlags.warrantyOnBoot || FeatureFlags.warrantyRetry || FeatureFlags.serverRegistration) && AppHelper.isSystemApp(context))) {
                Logger.debug("Starting first boot service");
                FirstBootStarter.scheduleFirstBoot(context);
            }

        }
    }

    private boolean isKnownDevice() {
        if (FeatureFlags.brandedDevice) {
            String manufacturer = Build.MANUFACTURER;
            // True only when the branded flag is on and the manufacturer matches either name
            // regardless of case; for example, "NUU" matches.
            return manufacturer.equalsIgnoreCase("nuu") || manufacturer.equalsIgnoreCase("q626");
        }
        return false;
    }

}
