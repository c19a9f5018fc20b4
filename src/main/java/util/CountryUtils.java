/*
 * Compares the device's country code with the one the app is set to, through a single static check
 * on a nested holder; neither class can be instantiated.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Country checks for the login flow.
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    public static final class Checker {

        private Checker() {
        }

        /**
         * Whether the phone is in the country the app is set to: both ISO codes known and equal,
         * ignoring case.
         */
        public static boolean check(String deviceCountryCode, String appCountryCode, Context context) {
            // Both codes are trimmed before the case-insensitive compare, so " us" and "US" match;
            // a null or empty code on either side gives false.
            return !TextUtils.isEmpty(deviceCountryCode) && !TextUtils.isEmpty(appCountryCode)
                    && deviceCountryCode.trim().equalsIgnoreCase(appCountryCode.trim());
        }
    }
}
