/*
 * Decides whether a first start should ask for a country, and runs that prompt.
 * needsCountrySelection allows it only when a device country code exists, differs from the current
 * code ignoring case, and the config lists two or more countries. showCountrySelection registers a
 * one-shot result callback and opens SelectCountryActivity with a slide-up transition. On an OK
 * result with data it applies the returned region code, starts home or login, then runs
 * onSelected. The class keeps no state between calls; instance is its only object.
 */
package config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.models.CountryData;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import preferences.ServifyPreferences;

/**
 * The country choice of a first start: when the config offers more than one country and the device
 * is in another one than the app's, the user picks the country (SelectCountryActivity) before
 * going on.
 */
public final class CountryFlowHelper {

    public static final CountryFlowHelper instance = new CountryFlowHelper();

    private CountryFlowHelper() {
    }

    /**
     * Pending when the device's country (its SIM's, network's or language's) is known and is not the
     * app's current country, and the config offers more than one to choose from.
     */
    public boolean needsCountrySelection(String deviceCountryCode, String currentCountryCode, Activity activity) {
        // Example: device "in" against current "IN" returns false, as does an empty or null device
        // code, and no config lookup happens.
        if (TextUtils.isEmpty(deviceCountryCode) || deviceCountryCode.equalsIgnoreCase(currentCountryCode)) {
            return false;
        }
        ArrayList<CountryData> countries = AppConfigHelper.getCountryList();
        // A null list or a single country gives false, since there would be nothing to choose.
        return countries != null && countries.size() > 1;
    }

    /**
     * Opens the country picker. The picked country becomes the app's, the app goes on to home with
     * a restored login or else to log-in (as a new task when newTask), and the caller finishes
     * through onSelected. Leaving the picker without a country keeps the caller open.
     */
    public void showCountrySelection(ComponentActivity activity, boolean newTask, Runnable onSelected,
                                     ServifyPreferences preferences) {
        // A one-element array lets the lambda reach the launcher, which register has not yet
        // returned when the lambda is created.
        ActivityResultLauncher<Intent>[] picker = new ActivityResultLauncher[1];
        // Registering on the registry directly, without a lifecycle owner, works after onCreate
        // too, but the registration is then never removed automatically.
        picker[0] = activity.getActivityResultRegistry().register("countrySelection",
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    // Unregistering first releases this call's registration for every result,
                    // including cancel, so repeated calls don't pile up.
                    picker[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                        return;
                    }
                    // The picker's answer is read from the "RegionCode" extra.
                    AppConfigHelper.selectCountry(data.getStringExtra("RegionCode"), false);
                    // restoreLogin picks the destination: home when a saved login is restored,
                    // login otherwise.
                    Intent next = new Intent(activity, AppHelper.restoreLogin(preferences)
                            ? HomeActivity.class : LoginActivity.class);
                    if (newTask) {
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return
                        // to the caller.
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    activity.startActivity(next);
                    // onSelected runs only after the next screen has been started, so the caller
                    // finishes only on a completed choice.
                    onSelected.run();
                });
        picker[0].launch(new Intent(activity, SelectCountryActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }
}
