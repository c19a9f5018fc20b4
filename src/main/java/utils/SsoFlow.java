/*
 * Decides whether sign-in through the partner app is offered, and opens its authorization screen.
 * isRequired needs a country code, so the country question has to be settled before it can say
 * yes. The shared instance holds no fields, so every call reads the config, package manager and
 * account manager afresh.
 */
package utils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.models.CountryData;
import app.config.AppConfigHelper;
import app.config.DeviceInfo;
import preferences.ServifyPreferences;

/**
 * The single sign-on through the partner app: a user signed in to that app on this device may
 * sign in here with its account (SSOAlrelioAuthorizeActivity) instead of an OTP.
 */
public final class SsoFlow {

    public static final SsoFlow launcher = new SsoFlow();

    /** The partner app whose account is used; its accounts have its package name as their type. */
    static final String PARTNER_PACKAGE = "com.example.deviceapp";

    private SsoFlow() {
    }

    /**
     * The partner's account is looked up in the backend of the user's country, so a country has to
     * be chosen first when the config offers more than one.
     */
    public boolean requiresCountrySelection(DeviceInfo deviceInfo) {
        ArrayList<CountryData> countries = AppConfigHelper.getCountryList();
        // A null list and a one-country list both mean no selection is needed; two or more
        // countries need one.
        return countries != null && countries.size() > 1;
    }

    /**
     * Sign-in through the partner is offered once a country is known and the partner app, with an
     * account signed in, is on the device.
     */
    public boolean isRequired(DeviceInfo deviceInfo, String countryCode, Activity activity) {
        // Without a country code the offer is withheld: isRequired(info, "", activity) is false
        // even with the partner app installed and signed in.
        if (activity == null || TextUtils.isEmpty(countryCode)) {
            return false;
        }
        try {
            // The package info is only an installed check and its value is discarded;
            // NameNotFoundException means the partner app is absent.
            activity.getPackageManager().getPackageInfo(PARTNER_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // An installed partner app with no account signed in still gives false.
        return AccountManager.get(activity).getAccountsByType(PARTNER_PACKAGE).length > 0;
    }

    /**
     * Opens the sign-in screen, as a new task when the app is just starting (the splash); then the
     * caller finishes itself through onStarted.
     */
    public void start(Activity activity, boolean newTask, Runnable onStarted, ServifyPreferences preferences) {
        // The screen reads the partner's token ("ssoAccessToken") from the preferences itself.
        Intent intent = new Intent(activity, SSOAlrelioAuthorizeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing task, so the splash and everything below it
        // are gone and Back from the sign-in screen leaves the app.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // Called right after startActivity so that the transition applies to this launch.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        if (onStarted != null) {
            // startActivity returns at once, so onStarted runs as soon as the launch is requested,
            // not once the new screen is shown.
            onStarted.run();
        }
    }
}
