/*
 * Gathers the phone's identifiers (IMEI, second IMEI, serial or Android ID) and hardware facts
 * through one process-wide instance bound to the current screen. Each identifier is looked up in a
 * fixed order: first the value in AppPrefs, then the sharedData content providers of the related
 * application ids, then the telephony or Build APIs, which need READ_PHONE_STATE. Values found in
 * a provider, or read by collectDeviceIds, are written back to AppPrefs and to this app's own
 * providers. The instance getters may also ask for that permission before Android 10, with a
 * callback filling the instance field; the static Context variants never ask. Many remaining
 * public methods only delegate to these.
 */
package app.config;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Locale;

import app.config.FeatureFlags;

import diagnosis.features.MemoryDiagnosis;

import prefs.AppPrefs;

import logging.Logger;

import alrelio.android.consumer.data.models.simulation.SimulatedDevices;
import alrelio.base.sdk.util.ActivityUtilsKt;

import app.data.AlternateImeiContract;
import app.data.ImeiContract;
import app.data.SerialContract;

public class DeviceInfo {
    /**
     * Static and fetched once, from the first activity attached or by collectDeviceIds, then
     * reused by the static readers too; reset leaves it in place.
     */
    private static TelephonyManager telephonyManager;
    private AppCompatActivity activity;
    private String imei;
    private String alternateImei;
    private String storageSize;

    private Fragment fragment;
    /**
     * The one instance every factory returns; each factory call rebinds it to the caller's
     * activity.
     */
    private static DeviceInfo instance;

    private static SimulatedDevices simulatedDevices;

    /**
     * Leaves any fragment set by an earlier two-argument call in place, so permission requests
     * keep going through that fragment until release or another two-argument call.
     */
    public static DeviceInfo getInstance(AppCompatActivity activity) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        instance.attach(activity);
        return instance;
    }

    public static DeviceInfo getInstance(AppCompatActivity activity, Fragment fragment) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        instance.attach(activity);
        instance.fragment = fragment;
        return instance;
    }


    /**
     * Every factory calls this, and the instance getters read the activity it sets.
     */
    private void attach(AppCompatActivity activity) {
        this.activity = activity;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    /**
     * With a fragment bound, the request goes through it so the result reaches that fragment;
     * otherwise it goes through the activity.
     */
    private void requestPhoneStatePermission(Runnable successCb) {
        if (fragment != null) {
            PermissionHelper.requestPermissionWithFragment(this.activity, this.fragment, Manifest.permission.READ_PHONE_STATE, successCb);
        } else {
            PermissionHelper.requestPermission(this.activity, Manifest.permission.READ_PHONE_STATE, successCb);
        }
    }

    /**
     * The permission is requested only before Android 10, only when skipPermissionRequests is off
     * and nothing was found; its callback stores the raw second IMEI in the field.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAlternateImei() {
        alternateImei = queryAlternateImei(activity);

        if (!FeatureFlags.skipPermissionRequests && TextUtils.isEmpty(alternateImei)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                this.requestPhoneStatePermission(this::loadSecondImei);
            }
        }

        // Reads the field, not the local lookup, so a value the permission callback has already
        // stored by now is returned; otherwise "".
        if (!TextUtils.isEmpty(alternateImei)) {
            return normalizeId(alternateImei, ActivityUtilsKt.isSimSupport(activity));
        }

        return "";
    }

    // Reads the stored value, falling back to the shared-data providers of the related apps.
    private static String queryAlternateImei(Context context) {
        // A non-empty stored value wins and no provider is queried.
        String alternateImeiFromSharedPreferences = AppPrefs.getString("AlternateIMEI", "");
        if (alternateImeiFromSharedPreferences.equals("")) {
            // Each related app id gives the authority "<id>.provider.sharedData" with path
            // alternateImei; the first provider that returns a non-empty value ends the loop.
            for (String id : AppConfigHelper.getApplicationIds()) {
                final Uri.Builder builder = new Uri.Builder();
                builder.scheme("content");
                builder.authority(id + ".provider.sharedData");
                builder.path("alternateImei");
                final Uri uri = builder.build();

                String alternateImeiFromContentProvider = "";
                final ContentResolver contentResolver = context.getContentResolver();
                // Null when no such provider is installed, and that app id is then skipped.
                final ContentProviderClient contentProviderClient = contentResolver.acquireContentProviderClient(uri);

                if (contentProviderClient != null) {
                    try {
                        final Cursor cursor = contentProviderClient.query(uri, null, null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                final int index = cursor.getColumnIndex("alternateImei");
                                if (index != -1) {
                                    alternateImeiFromContentProvider = cursor.getString(index);
                                }
                            }
                            cursor.close();
                        }
                    } catch (RemoteException e) {
                        // A failed query is only logged; the loop moves on to the next app id, and
                        // the finally block still closes the client.
                        Logger.verbose(e.getLocalizedMessage());
                    } finally {
                        contentProviderClient.close();
                    }
                }

                // The found value is saved, so the next call returns it from AppPrefs without
                // asking the providers.
                if (!TextUtils.isEmpty(alternateImeiFromContentProvider)) {
                    saveAlternateImei(alternateImeiFromContentProvider, context);
                    alternateImeiFromSharedPreferences = alternateImeiFromContentProvider;
                    break;
                }
            }
        }
        return alternateImeiFromSharedPreferences;
    }


    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        imei = queryImei(activity);

        if (!FeatureFlags.skipPermissionRequests && TextUtils.isEmpty(imei)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                this.requestPhoneStatePermission(this::loadImei);
            }
        }

        if (!TextUtils.isEmpty(imei)) {
            return normalizeId(imei, ActivityUtilsKt.isSimSupport(activity));
        }

        return "";
    }

    // Reads the stored value, falling back to the shared-data providers of the related apps.
    private static String queryImei(Context context) {
        String imeiFromSharedPreferences = AppPrefs.getString("IMEI", "");
        if (imeiFromSharedPreferences.equals("")) {
            // Same provider walk as queryAlternateImei, on path and column "imei".
            for (String id : AppConfigHelper.getApplicationIds()) {
                final Uri.Builder builder = new Uri.Builder();
                builder.scheme("content");
                builder.authority(id + ".provider.sharedData");
                builder.path("imei");
                final Uri uri = builder.build();

                String imeiFromContentProvider = "";
                final ContentResolver contentResolver = context.getContentResolver();
                final ContentProviderClient contentProviderClient = contentResolver.acquireContentProviderClient(uri);

                if (contentProviderClient != null) {
                    try {
                        final Cursor cursor = contentProviderClient.query(uri, null, null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                final int index = cursor.getColumnIndex("imei");
                                if (index != -1) {
                                    imeiFromContentProvider = cursor.getString(index);
                                }
                            }
                            cursor.close();
                        }
                    } catch (RemoteException e) {
                        Logger.verbose(e.getLocalizedMessage());
                    } finally {
                        contentProviderClient.close();
                    }
                }

                if (!TextUtils.isEmpty(imeiFromContentProvider)) {
                    saveImei(imeiFromContentProvider, context);
                    imeiFromSharedPreferences = imeiFromContentProvider;
                    break;
                }
            }
        }
        return imeiFromSharedPreferences;
    }

    /**
     * With filter true, non-digits are stripped whenever any remain; null or "" comes back
     * unchanged. Example: "35O1-22/01" becomes "3501-22" after the O swap and slash cut, then
     * "350122" when filtered, or stays "3501-22" unfiltered.
     */
    private static String normalizeId(String rawId, boolean filter) {
        String normalId = rawId;
        if (!TextUtils.isEmpty(rawId)) {
            // The letter O becomes the digit 0.
            normalId = rawId.replaceAll("O", "0");
            // Keep only the part before a slash
            if (rawId.contains("/")) {
                // Indexing rawId is valid on normalId because swapping O for 0 keeps the length
                // the same.
                normalId = normalId.substring(0, rawId.indexOf('/'));
            }
            if (!TextUtils.isDigitsOnly(normalId) && filter)
                return normalId.replaceAll("[^\\d]", "");
        }
        return normalId;
    }

    /**
     * Reads the second-slot IMEI only with READ_PHONE_STATE granted and more than one phone slot:
     * getImei from Android 8, getDeviceId before. A SecurityException is logged and gives "".
     */
    @SuppressLint("HardwareIds")
    private static String readSecondImei(Context context) {
        String secondImeiString = "";
        try {
            // The cached manager is preferred; the context's service is used when none is cached
            // yet.
            final TelephonyManager telephonyManager = DeviceInfo.telephonyManager == null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : DeviceInfo.telephonyManager;
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (telephonyManager.getPhoneCount() > 1) {
                        secondImeiString = telephonyManager.getImei(1);
                    }
                } else {
                    if (telephonyManager.getPhoneCount() > 1) {
                        secondImeiString = telephonyManager.getDeviceId(1);
                    }
                }
            }
        } catch (SecurityException e) {
            Logger.error(e, e.getMessage());
        }

        // Turns a null from telephony into "".
        if (TextUtils.isEmpty(secondImeiString)) {
            return "";
        } else {
            return secondImeiString;
        }
    }

    /**
     * Permission callback from getAlternateImei; it sets the field to the raw, unnormalized value.
     */
    private void loadSecondImei() {
        this.alternateImei = DeviceInfo.readSecondImei(activity);
    }

    /**
     * Never requests a permission: the stored or provider value comes first, then telephony when
     * the permission is already granted, normalized with SIM support as the filter flag.
     */
    public static String resolveAlternateImei(Context context) {
        String imei = queryAlternateImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = readSecondImei(context);
        }
        return DeviceInfo.normalizeId(imei, ActivityUtilsKt.isSimSupport(context));
    }

    /**
     * Reads the slot 0 IMEI under the same permission rule as readSecondImei, but without the
     * slot-count check: getImei from Android 8, getDeviceId before.
     */
    @SuppressLint("HardwareIds")
    private static String readPhoneImei(Context context) {
        String phoneImei = "";
        final TelephonyManager telephonyManager = DeviceInfo.telephonyManager == null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : DeviceInfo.telephonyManager;
        try {
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    phoneImei = telephonyManager.getImei(0);
                } else {
                    phoneImei = telephonyManager.getDeviceId(0);
                }
            }
        } catch (SecurityException e) {
            Logger.debug(e + e.getMessage());
        }

        if (TextUtils.isEmpty(phoneImei)) {
            return "";
        } else {
            return phoneImei;
        }
    }

    /**
     * Writes to AppPrefs first, then inserts into this app's provider; a failed insert is only
     * logged and the preference write stays.
     */
    private static void saveAlternateImei(String alternateImei, Context context) {
        if (context != null) {
            AppPrefs.put("AlternateIMEI", alternateImei);
            final ContentValues values =
                    new ContentValues();
            values.put("alternateImei", alternateImei);
            try {
                context.getContentResolver().insert(
                        AlternateImeiContract.CONTENT_URI, values);
            } catch (Exception e) {
                Logger.debug("saveAlternateIMEI " + e.getLocalizedMessage());
            }
        }
    }


    private static void saveImei(String imei, Context context) {
        if (context != null) {
            AppPrefs.put("IMEI", imei);
            final ContentValues values =
                    new ContentValues();
            values.put("imei", imei);
            try {
                context.getContentResolver().insert(
                        ImeiContract.CONTENT_URI, values);
            } catch (Exception e) {
                Logger.debug("saveIMEI " + e.getLocalizedMessage());
            }
        }
    }

    private static void saveSerial(String serial, Context context) {
        if (context != null) {
            AppPrefs.put("Serial", serial);
            final ContentValues values =
                    new ContentValues();
            values.put("serial", serial);
            try {
                context.getContentResolver().insert(
                        SerialContract.CONTENT_URI, values);
            } catch (Exception e) {
                Logger.debug("saveSerial " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Refreshes the stored serial, IMEI and second IMEI. Each value starts as the stored one, so a
     * value that cannot be read now keeps its stored form. Only non-null, non-empty results are
     * written back.
     */
    @SuppressLint("HardwareIds")
    public static void collectDeviceIds(Context context) {
        String tempDeviceId = (String) AppPrefs.get("Serial");
        String tempImei = (String) AppPrefs.get("IMEI");
        String tempAlternateImei = (String) AppPrefs.get("AlternateIMEI");

        // Without the permission only the pre-Android 8 serial can be read; both IMEIs keep their
        // stored values.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                tempDeviceId = Build.SERIAL;
            }
        } else {

            // Caches the manager so the readers below and later calls share it.
            if (DeviceInfo.telephonyManager == null) {
                DeviceInfo.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }

            tempAlternateImei = resolveAlternateImei(context);
            try {
                // From Android 10 the serial slot holds the Android ID and the IMEI comes from
                // resolveImei, normalized. On 8 and 9 they come from Build.getSerial and the
                // default getImei. Before 8 they come from Build.SERIAL and getDeviceId, both raw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tempDeviceId = getAndroidId(context);
                    tempImei = resolveImei(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tempDeviceId = Build.getSerial();
                    tempImei = DeviceInfo.telephonyManager.getImei();
                } else {
                    tempDeviceId = Build.SERIAL;
                    tempImei = DeviceInfo.telephonyManager.getDeviceId();
                }

            } catch (SecurityException e) {
                // Values assigned before the throw, including the second IMEI above, are still
                // saved below.
                Logger.debug("SecurityException" + e.getMessage());
            }
        }


        if (tempDeviceId != null && !tempDeviceId.equals("")) {
            saveSerial(tempDeviceId, context);
        }

        if (tempImei != null && !tempImei.equals("")) {
            saveImei(tempImei, context);
        }

        if (tempAlternateImei != null && !tempAlternateImei.equals("")) {
            saveAlternateImei(tempAlternateImei, context);
        }
    }

    /**
     * Permission callback from getImei; it sets the field to the raw slot 0 value.
     */
    private void loadImei() {
        this.imei = DeviceInfo.readPhoneImei(activity);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // Build serial before Android 8, the Android ID from then on.
    public String getDeviceSerial() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? Build.SERIAL : getAndroidId(activity);
    }

    /**
     * Before Android 8, Build.SERIAL always replaces the stored value. The providers are asked
     * only when the result is still "", on path and column "serial".
     */
    @SuppressLint("HardwareIds")
    public static String resolveSerial(Context context) {
        String retSerial = AppPrefs.getString("Serial", "");


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            retSerial = Build.SERIAL;
        }

        if (retSerial.equals("")) {
            for (String id : AppConfigHelper.getApplicationIds()) {
                final Uri.Builder builder = new Uri.Builder();
                builder.scheme("content");
                builder.authority(id + ".provider.sharedData");
                builder.path("serial");
                final Uri uri = builder.build();
                String tempDeviceId = "";
                final ContentResolver contentResolver = context.getContentResolver();
                final ContentProviderClient contentProviderClient = contentResolver.acquireContentProviderClient(uri);
                if (contentProviderClient != null) {
                    try {
                        final Cursor cursor = contentProviderClient.query(uri, null, null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                final int index = cursor.getColumnIndex("serial");
                                if (index != -1) {
                                    tempDeviceId = cursor.getString(index);
                                }
                            }
                            cursor.close();
                        }
                    } catch (RemoteException e) {
                        Logger.verbose(e.getLocalizedMessage());
                    } finally {
                        contentProviderClient.close();
                    }
                }
                // cursor.getString can give null, which is skipped just like "".
                if (tempDeviceId != null) {
                    if (!tempDeviceId.equals("")) {
                        saveSerial(tempDeviceId, context);
                        retSerial = tempDeviceId;
                        break;
                    }
                }
            }
        }
        return retSerial;
    }

    /**
     * An empty serial falls back by version: Build.SERIAL before 8; on 8 and 9, a permission
     * request whose callback sets the field. Otherwise it takes the Android ID, which covers
     * Android 10 on and also 8 and 9 with requests switched off.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSerial() {

        serial = resolveSerial(activity);

        if (TextUtils.isEmpty(serial)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            } else if (!FeatureFlags.skipPermissionRequests && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                this.requestPhoneStatePermission(this::loadSerial);
            } else {
                serial = getAndroidId(activity);
            }
        }

        // "unknown" in any case, which is the value of Build.UNKNOWN, counts as no serial.
        if ("unknown".equalsIgnoreCase(serial)) {
            serial = "";
        }
        return serial;
    }

    /**
     * Runs as the permission callback, since Build.getSerial needs READ_PHONE_STATE.
     */
    private void loadSerial() {
        serial = Build.getSerial();
    }

    /**
     * The last serial from getSerial, also written by loadSerial.
     */
    private String serial;

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public static String resolveImei(Context context) {
        String imei = queryImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = readPhoneImei(context);
        }
        return DeviceInfo.normalizeId(imei, ActivityUtilsKt.isSimSupport(context));
    }


    public String getTotalMemory() {
        ActivityManager mgr = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        if (mgr != null) {
            mgr.getMemoryInfo(mi);
        }
        // totalMem is in bytes, so dividing by 2^30 gives GiB.
        float totalMem = mi.totalMem / 1073741824f;
        // Math.round takes the helper's result to the nearest whole number, so a result of 5.6
        // gives "6GB".
        return (Math.round(MemoryDiagnosis.RoundingHelper.roundUp(totalMem, 2)) + "GB");
    }

    /**
     * Returns the smallest power of two above the whole-GiB count, at least 2, cached on the
     * instance for its lifetime. Example: 100 halves to 50, 25, 12, 6, 3, 1, 0, doubling 2 six
     * times to "128GB"; 59 gives "64GB"; 0 or 1 gives "2GB".
     */
    public String getStorageSize() {
        if (storageSize == null) {
            int size = 2;
            int storageGB = (int) getStorageBytes();
            while ((storageGB /= 2) > 0) {
                size *= 2;
            }
            storageSize = size + "GB";
        }
        return storageSize;
    }

    public long getStorageBytes() {
        StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stats.getBlockSizeLong();
        long totalBlocks = stats.getBlockCountLong();
        // Despite the name, this is whole GiB: block count times block size in bytes, divided by
        // 2^30 with the remainder dropped, so 59.7 GiB gives 59.
        return totalBlocks * blockSize / (1024 * 1024 * 1024);
    }


    // The same instance under the names the screens get it by.

    public static DeviceInfo from(AppCompatActivity activity) {
        return getInstance(activity);
    }

    public static DeviceInfo fromContext(AppCompatActivity activity) {
        return getInstance(activity);
    }

    public static DeviceInfo create(AppCompatActivity activity, Fragment fragment) {
        return getInstance(activity, fragment);
    }

    /**
     * Binds the instance to the screen's activity (and reads the phone's ids into the stores).
     */
    public static DeviceInfo initialize(FragmentActivity activity) {
        // The cast throws for a FragmentActivity that is not an AppCompatActivity; the ids are
        // refreshed after binding.
        DeviceInfo deviceInfo = getInstance((AppCompatActivity) activity);
        collectDeviceIds(activity);
        return deviceInfo;
    }

    /**
     * Lets go of the activity (and fragment) the instance was bound to, when it is that activity.
     */
    public static void release(AppCompatActivity activity) {
        // Comparing by identity keeps a screen that is released late from unbinding a newer
        // screen.
        if (instance != null && instance.activity == activity) {
            instance.activity = null;
            instance.fragment = null;
        }
    }

    // The device's identifiers as the server knows them: the product's unique id is its IMEI, or
    // its serial where there is no IMEI; the alternate key is the second IMEI; the downloaded
    // device key is the serial (the Android ID from Android 10 on).

    public String getProductUniqueId() {
        // An empty IMEI, as when a permission request is still pending, falls back to the serial,
        // which can itself be "" or the Android ID.
        String id = getImei();
        return TextUtils.isEmpty(id) ? getSerial() : id;
    }

    public String getUniqueId() {
        return getProductUniqueId();
    }

    public String getUniqueKey() {
        return getProductUniqueId();
    }

    public String getDeviceUniqueKey() {
        return getProductUniqueId();
    }

    public String getAlternateUniqueKey() {
        return getAlternateImei();
    }

    public String getDownloadedDeviceUniqueKey() {
        return getSerial();
    }

    public String getDownloadedDeviceKey() {
        return getDownloadedDeviceUniqueKey();
    }

    public String getDownloadedKey() {
        return getDownloadedDeviceUniqueKey();
    }

    public String getSerialNumber() {
        return getSerial();
    }

    public String getDeviceId() {
        return getAndroidId(activity);
    }

    /**
     * Identifies this install to the server when no consumer is known yet.
     */
    public String getDeviceIdentifier() {
        return getAndroidId(activity);
    }

    /**
     * The static form of the same choice, with no permission requests: the normalized IMEI, else
     * resolveSerial.
     */
    public static String getProductUniqueId(Context context) {
        String id = resolveImei(context);
        return TextUtils.isEmpty(id) ? resolveSerial(context) : id;
    }

    public static String readProductUniqueId(Context context) {
        return getProductUniqueId(context);
    }

    public static String getAlternateUniqueKey(Context context) {
        return resolveAlternateImei(context);
    }

    public static String readAlternateUniqueKey(Context context) {
        return getAlternateUniqueKey(context);
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String readDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String readSerial(Context context) {
        return resolveSerial(context);
    }

    // What the device is.

    public String getProductName() {
        return Build.MODEL;
    }

    public String getModelName() {
        return Build.MODEL;
    }

    /**
     * The maker and model as people call the phone, e.g. "Samsung SM-G991B".
     */
    public String getDeviceName() {
        // Null Build fields count as "".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // A case-insensitive prefix test, which an empty manufacturer always passes, giving just
        // the capitalised model. Example: "HTC" with "HTC One" gives "HTC One"; "google" with
        // "Pixel 7" gives "Google Pixel 7".
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return capitalize(model);
        }
        return (capitalize(manufacturer) + " " + model).trim();
    }

    /**
     * The brand the app is sold under on this device.
     */
    public String getBannerName() {
        return capitalize(Build.BRAND == null ? "" : Build.BRAND);
    }

    /**
     * Upper-cases only the first character; null or "" gives "".
     */
    private static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public String getStorageCapacity() {
        return getStorageSize();
    }

    public String getDefaultStorageCapacity() {
        return getStorageSize();
    }

    public String getRam() {
        return getTotalMemory();
    }

    /**
     * The country of the SIM (or of the network, or of the phone's language), as an upper-case ISO
     * code such as "IN"; "" when none is known.
     */
    public static String getCountryCode(Context context) {
        String code = "";
        // A null context skips telephony and goes straight to the locale.
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            code = manager.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = manager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // The locale's country can itself be "", which is returned as "".
        return code == null ? "" : code.toUpperCase(Locale.ROOT);
    }

    /**
     * The device's details sent with a scanned code: its identifiers and what the device is.
     */
    public static HashMap<String, Object> getDeviceDetails(AppCompatActivity activity) {
        // Each getter runs its full lookup, so building this map may query providers and, before
        // Android 10, request the phone-state permission.
        DeviceInfo deviceInfo = getInstance(activity);
        HashMap<String, Object> details = new HashMap<>();
        details.put("ProductUniqueID", deviceInfo.getProductUniqueId());
        details.put("AlternateUniqueKey", deviceInfo.getAlternateUniqueKey());
        details.put("DownloadedDeviceUniqueKey", deviceInfo.getDownloadedDeviceUniqueKey());
        details.put("Brand", deviceInfo.getBrand());
        details.put("Manufacturer", deviceInfo.getManufacturer());
        details.put("Model", deviceInfo.getModel());
        details.put("Device", deviceInfo.getDevice());
        details.put("StorageCapacity", deviceInfo.getStorageCapacity());
        details.put("RAM", deviceInfo.getRam());
        return details;
    }

    public static void reset() {
        // The cached TelephonyManager is kept.
        instance = null;
        simulatedDevices = null;
    }
}
