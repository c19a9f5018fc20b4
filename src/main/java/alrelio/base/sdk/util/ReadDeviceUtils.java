/*
 * Reads device identifiers (serial, IMEI, alternate IMEI, ANDROID_ID), hardware names and memory
 * sizes, and saves the identifiers into the AlrelioPref passed in. Static methods work from any
 * Context. Instance methods go through one shared instance, and each getInstance call replaces
 * that instance's weakly held activity and its preference. Most identifier lookups read the
 * preference first and query TelephonyManager or Build only when nothing is saved, so values
 * stored by saveDeviceInformation or getDeviceSerial take precedence. The public IMEI getters pass
 * their result through cleanIMEItext.
 */
package alrelio.base.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

import alrelio.base.sdk.data.AlrelioPref;

public class ReadDeviceUtils {

  private String serial;
  private String IMEI;
  private String alternateIMEI;
  /**
   * Static cache, set by setActivity or saveDeviceInformation only while still null; the private
   * device readers use it when present, otherwise they fetch a local manager without storing it.
   */
  private static TelephonyManager tm;
  private static ReadDeviceUtils instance;
  private String storageCapacity;
  /**
   * Held weakly so the shared instance does not keep the activity alive; instance getters call
   * get() and can receive null once the activity is gone.
   */
  private WeakReference<AppCompatActivity> activity;
  private AlrelioPref alrelioPref;

  /**
   * Stand-alone methods that can do device related operations without initialization of SDK
   */

  public static String getDevice() {
    return Build.DEVICE;
  }

  public static String getDeviceBrand() {
    return Build.BRAND;
  }

  public static String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * @param editString string which is required to formatted.
   * @param  isOreoOrMoreVersion when true, every non-digit character is removed from the result.
   * @return IMEI , String which is formatted.
   */
  private static String cleanIMEItext(String editString, boolean isOreoOrMoreVersion) {
    // Null or empty input is returned unchanged. Otherwise the letter O becomes the digit 0,
    // everything from the first slash on is cut, and, if non-digits remain and the flag is true,
    // they are stripped: "35O1-23/01" gives "350123" with true and "3501-23" with false.
    String imeiCopy = editString;
    if (!TextUtils.isEmpty(editString)) {
      imeiCopy = editString.replaceAll("O", "0");

      if (imeiCopy.contains("/")) {
        int index = imeiCopy.indexOf('/');
        imeiCopy = imeiCopy.substring(0, index);
      }

      if (!TextUtils.isDigitsOnly(imeiCopy)) {
        if (isOreoOrMoreVersion) {
          imeiCopy = imeiCopy.replaceAll("[^\\d]", "");
        }
      }
    }
    return imeiCopy;
  }

  /**
   * @param context Activity/ Application context
   * @return alternate IMEI, if singe sim -> it returns empty
   */
  private static String getAlternateUniqueKeyFromDevice(Context context) {
    String alternateIMEI = "";
    try {
      TelephonyManager tm = ReadDeviceUtils.tm;
      if (tm == null) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      }

      // Slot 1 is read only when getPhoneCount exceeds one, using getImei from API 26 and
      // getDeviceId below it; a missing permission, a single slot or a SecurityException all leave
      // the result empty.
      if (tm != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (tm.getPhoneCount() > 1) {
            alternateIMEI = tm.getImei(1);
          }
        }else {
          if (tm.getPhoneCount() > 1) {
            alternateIMEI = tm.getDeviceId(1);
          }
        }
      }
    } catch (SecurityException e) {
      Logger.log(e + "" + e.getMessage());
    }

    // Turns a null telephony result into an empty string, so callers need only an emptiness check.
    if (TextUtils.isEmpty(alternateIMEI)) {
      alternateIMEI = "";
    }

    return alternateIMEI;
  }

  /**
   * @param pref Share preference object from SDK
   * @return saved serial number, or Build.SERIAL below API 26
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceSerialOrId(AlrelioPref pref) {

    // Below API 26 the saved value is discarded and Build.SERIAL is returned even when a serial is
    // saved; from API 26 on the result is only the saved value, possibly empty.
    String serial = pref.getSerialNumber("");
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      serial = Build.SERIAL;
    }

    return serial;
  }

  /**
   * @param context      activity context or application context
   * @return filtered alternate IMEI when dual-sim is active
   * Null check is necessary before using this api
   */
  public static String getFilteredAlternateUniqueKey(Context context, AlrelioPref alrelioPref) {
    String alternateId = getAlternateID(context, alrelioPref);
    // The value saved under AlternateIMEI wins; the device is queried only when it is empty, and
    // either result is cleaned using the isSimSupport flag.
    String alternateIMEI = TextUtils.isEmpty(alternateId) ? getAlternateUniqueKeyFromDevice(context) : alternateId;
    return cleanIMEItext(alternateIMEI, ActivityUtilsKt.isSimSupport(context));
  }

  /**
   * @return filtered IMEI
   * Null check is necessary before using this api outside the PartnerSDK
   */
  public static String getFilteredUniqueKey(Context context, AlrelioPref alrelioPref) {
    String imeiSavedInPreference = getUniqueID(context, alrelioPref);
    String deviceIMEI = TextUtils.isEmpty(imeiSavedInPreference) ? getUniqueKeyFromDevice(context) : imeiSavedInPreference;

    deviceIMEI = cleanIMEItext(deviceIMEI, ActivityUtilsKt.isSimSupport(context));

    return deviceIMEI;
  }

  /**
   * Common APIs to read device related information that partner sdk uses internally.
   */
  public static ReadDeviceUtils getInstance(AppCompatActivity activity, AlrelioPref alrelioPref) {
    // Creates the shared object lazily, then rebinds the given activity and preference on every
    // call, so every holder sees the last caller's values.
    if (instance == null) {
      instance = new ReadDeviceUtils();
    }
    instance.setActivity(activity);
    instance.setAlrelioPref(alrelioPref);
    return instance;
  }

  public static float getRoundOffMemory(float value, int base) {
    // Values at or below base return base; others are rounded up to a whole number, kept if it is
    // 3 or even, and raised by one if odd. With base 2: 1.8 gives 2, 2.7 gives 3, 3.4 gives 4, 4.5
    // gives 6.
    if (value <= base) return base;
    int integerVal = (int) Math.ceil(value);
    if (integerVal == 3) return 3.0f;
    if (integerVal % 2 == 0) return integerVal;
    return integerVal + 1;
  }

  private void setActivity(AppCompatActivity activity) {
    this.activity = new WeakReference<>(activity);

    // While tm is still null the activity must be non-null, because get() is dereferenced to fetch
    // the service.
    if (tm == null) {
      tm = (TelephonyManager) this.activity.get().getSystemService(Context.TELEPHONY_SERVICE);
    }
  }

  /**
   * @param pref SDK pref
   * @return returns serial number | Android Id from API 26 on
   */
  @SuppressLint("HardwareIds")
  public static String getSerialAndDoNotAskPermission(Context context, AlrelioPref pref) {

    String serial = pref.getSerialNumber("");

    // Falls back to Build.SERIAL below API 26 and to ANDROID_ID from API 26 on; no permission
    // check is made and nothing is saved back.
    if (TextUtils.isEmpty(serial)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        serial = Build.SERIAL;
      } else {
        serial = getAndroidID(context);
      }
    }

    return serial;
  }

  /**
   * @param context Activity/ Application context
   * @return IMEI, Empty is available | Null check should be done
   */
  private static String getUniqueKeyFromDevice(Context context) {
    String imei = "";
    TelephonyManager tm = ReadDeviceUtils.tm;
    if (tm == null) {
      tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    try {
      // Reads slot 0 (getImei from API 26, getDeviceId below) only when READ_PHONE_STATE is
      // granted; every other outcome, a SecurityException included, yields an empty string.
      if (tm != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          imei = tm.getImei(0);
        }else {
          imei = tm.getDeviceId(0);
        }
      }
    } catch (SecurityException e) {
      Logger.log("" + e.getMessage());
    }

    if (TextUtils.isEmpty(imei)) {
      imei = "";
    }
    return imei;
  }

  /**
   * @param context Pass application context/ activity context
   * @param pref    SDK pref
   */
  @SuppressLint("HardwareIds")
  public static void saveDeviceInformation(Context context, AlrelioPref pref) {

    // Starts from the saved values, so anything that cannot be read now keeps its stored value;
    // each value is written back below only when it is non-empty.
    String serail = pref.getSerialNumber("");
    String productId = pref.getProductUniqueID("");
    String alternateIMEI = pref.getString("AlternateIMEI");

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
      if (tm == null) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      }

      // getFilteredAlternateUniqueKey prefers the saved AlternateIMEI, so a stored alternate is
      // kept rather than read from the device again.
      alternateIMEI = getFilteredAlternateUniqueKey(context, pref);
      // A SecurityException partway through keeps earlier assignments: if getSerial succeeds and
      // getImei throws, the new serial is saved with the old product ID.
      try {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          serail = Build.getSerial();
          productId = tm.getImei();
        }else {
          serail = Build.SERIAL;
          if(tm!=null)productId = tm.getDeviceId();
        }
      } catch (SecurityException e) {
        Logger.log("" + e + "" + e.getMessage());
      }
    } else {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        serail = Build.SERIAL;
      }
    }

    if (serail != null && !serail.equals("")) {
      saveSerial(serail, context, pref);
    }

    if (productId != null && !productId.equals("")) {
      saveIMEI(productId, context, pref);
    }

    if (alternateIMEI != null && !alternateIMEI.equals("")) {
      saveAlternateIMEI(alternateIMEI, context, pref);
    }
  }

  /**
   * @return if singe sim -> it returns empty , Correct should always be called after checking the permissions.
   * Note: null check should be done before use this API.
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getAlternateIMEI() {
    // The device read runs inside the callback of checkPermissionAndRun, so the method returns
    // whatever alternateIMEI holds when it reaches its return.
    alternateIMEI = getAlternateID(activity.get(), alrelioPref);
    if (TextUtils.isEmpty(alternateIMEI)) {
      PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
        alternateIMEI = getAlternateUniqueKeyFromDevice(activity.get());
      });
    }
    return !TextUtils.isEmpty(alternateIMEI) ? cleanIMEItext(alternateIMEI, ActivityUtilsKt.isSimSupport(activity.get())) : "";
  }

  @SuppressLint("HardwareIds")
  public String androidID() {
    if (activity.get() == null) return "";

    return Settings.Secure.getString(activity.get().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getDeviceSerial(AlrelioPref pref) {

    // Below API 26 this already yields Build.SERIAL. The empty branch below therefore matters from
    // API 26 on: API 26 to 28 read Build.getSerial under the permission check, and API 29 and
    // later use ANDROID_ID.
    serial = getDeviceSerialOrId(pref);

    if (TextUtils.isEmpty(serial)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        serial = Build.SERIAL;
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
          serial = Build.getSerial();
        });
      } else {
        serial = getAndroidID(activity.get());
      }
    }

    // "unknown" in any letter case counts as no serial and is returned empty without being saved;
    // any other non-empty value is saved, so later calls from API 26 on get it directly.
    if (TextUtils.isEmpty(serial) || "unknown".equals(serial.toLowerCase())) {
      serial = "";
    } else {
      pref.setSerialNumber(serial);
    }

    return serial;
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getIMEINumber() {
    IMEI = getUniqueID(activity.get(), alrelioPref);
    // The device is read only below API 29, so from API 29 on an empty saved value gives an empty
    // result.
    if (TextUtils.isEmpty(IMEI) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
        IMEI = getUniqueKeyFromDevice(activity.get());
      });
    }
    return !TextUtils.isEmpty(IMEI) ? cleanIMEItext(IMEI, ActivityUtilsKt.isSimSupport(activity.get())) : "";
  }

  /**
   * This API returns total RAM of the device in GB.
   *
   * @param context used to read the memory info
   * @return - RAM rounded up to an even number of GB, except 3 which stays 3
   */
  public String getRAM(Context context) {
    // totalMem in bytes is divided by 2^30 and rounded by getRoundOffMemory with base 2: 5.6
    // becomes "6GB" and 2.9 becomes "3GB". Without an ActivityManager, totalMem stays 0 and the
    // result is "2GB".
    if (context != null) {
      final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      if (activityManager != null) {
        activityManager.getMemoryInfo(memoryInfo);
      }
      long memorySize = memoryInfo.totalMem;
      float memorySizeFormatted = (float) memorySize / (1024 * 1024 * 1024);
      int memorySizeFloat = Math.round(getRoundOffMemory(memorySizeFormatted, 2));
      return memorySizeFloat + "GB";
    }
    return "";
  }

  public String getStorageCapacity() {
    // Computed once and cached; returns null when no activity is bound, or while the permission
    // callback has not yet set the value.
    if (storageCapacity == null) {
      if (activity != null && activity.get() != null) {
        PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
          // Doubles iRet once for each halving while gb stays positive. 100 halves through 50, 25,
          // 12, 6, 3 and 1, six doublings, giving "128GB"; 0 or 1 gives "2GB".
          int gb = (int) getTotalInternalMemorySize();
          int iRet = 2;
          do {
            gb = gb / 2;
            if (gb > 0) iRet *= 2;
            else break;
          } while (true);

          storageCapacity = "" + iRet + "GB";
        });
      }
    }

    return storageCapacity;
  }

  public long getTotalInternalMemorySize() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSizeLong();
    long totalBlocks = stat.getBlockCountLong();
    // Integer division drops fractional gigabytes from the data partition's total byte size.
    return ((totalBlocks * blockSize) / (1024 * 1024 * 1024));
  }

  private static String getAlternateID(Context context, AlrelioPref alrelioPref) {
    // Reads only the AlternateIMEI key, which saveAlternateIMEI writes, defaulting to empty.
    return alrelioPref.getString("AlternateIMEI", "");
  }

  @SuppressLint("HardwareIds")
  public static String getAndroidID(Context context) {
    if (context == null) {
      return "";
    }

    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public String getDeviceManufacturer() {
    return Build.MANUFACTURER;
  }

  private static String getUniqueID(Context context, AlrelioPref alrelioPref) {
    return alrelioPref.getProductUniqueID("");
  }

  /**
   * @param alternateIMEI IMEI of the dual-sim available devices
   * @param context       Activity/ Application context
   */
  private static void saveAlternateIMEI(String alternateIMEI, Context context, AlrelioPref alrelioPref) {
    if (null != context)
      alrelioPref.putString("AlternateIMEI", alternateIMEI);
  }

  /**
   * @param id      IMEI
   * @param context activity/application context
   */
  private static void saveIMEI(String id, Context context, AlrelioPref alrelioPref) {
    if (null != context)
      alrelioPref.setProductUniqueID(id);
  }

  /**
   * @param serial  unique serial or ANDROID ID
   * @param context Activity/Application context
   */
  private static void saveSerial(String serial, Context context, AlrelioPref alrelioPref) {
    if (null != context)
      alrelioPref.setSerialNumber(serial);
  }

  public void setAlrelioPref(AlrelioPref alrelioPref) {
    this.alrelioPref = alrelioPref;
  }
}
