/*
 * Adds typed accessors for the consumer session on top of AlrelioPref's storage methods, each one
 * reading or writing a single fixed key. Many getters are second names for the same key. For
 * example, getUserId, consumerID and getConsumerId all read "ConsumerID", and getSessionInfo,
 * isRegistered, isEmailReadOnly and updatesPrimaryMobile all read "IsEmailBasedLogin". The photo
 * methods also keep the path of the last written image under "ImagePath".
 */
package preferences;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.data.AlrelioPref;
import app.prefs.AppPreferences;

/**
 * The consumer app's preferences: the SDKs' store (one file, so both see the same values) plus the
 * signed-in consumer's session as the login and profile screens save it.
 */
public class ServifyPreferences extends AlrelioPref implements AppPreferences, UserPreferences {

    public ServifyPreferences(Context context) {
        super(context);
    }

    @Override
    public <T> ArrayList<T> getList(String key, Class<T> itemType) {
        // Forwards to AlrelioPref's getListObject with the item class the caller expects.
        return getListObject(key, itemType);
    }

    public void putList(String key, List<?> list) {
        putListObject(key, list);
    }

    @Override
    public void save(String key, Object value) {
        putObject(key, value);
    }

    @Override
    public int getConsumerId() {
        // What an unset key returns is decided by AlrelioPref's getInt.
        return getInt("ConsumerID");
    }

    public int getUserId() {
        return getConsumerId();
    }

    public int consumerID() {
        return getConsumerId();
    }

    @Override
    public String getEmail() {
        return getString("ConsumerEmail");
    }

    public String getEmailId() {
        return getEmail();
    }

    @Override
    public String getMobile() {
        return getString("MobileNumber");
    }

    public String getMobileNo() {
        return getMobile();
    }

    public String getMobileNumber() {
        return getMobile();
    }

    public void setEmailBasedLogin(boolean emailBasedLogin) {
        // The one flag that every email-login alias below reads.
        putBoolean("IsEmailBasedLogin", emailBasedLogin);
    }

    @Override
    public boolean isEmailLogin() {
        return getBoolean("IsEmailBasedLogin");
    }

    public boolean getSessionInfo() {
        return isEmailLogin();
    }

    public boolean isRegistered() {
        return isEmailLogin();
    }

    /**
     * The email the user signed in with can't be changed from the profile.
     */
    public boolean isEmailReadOnly() {
        return isEmailLogin();
    }

    @Override
    public boolean updatesPrimaryMobile() {
        return isEmailLogin();
    }

    /**
     * The core base URL of the chosen country, kept for the next start.
     */
    public void setBaseUrl(String baseUrl) {
        putString("BaseUrl", baseUrl);
    }

    public String getBaseUrl() {
        return getString("BaseUrl");
    }

    /**
     * The network module reads the stored core base URL under this name.
     */
    @Override
    public String getDeviceId() {
        String baseUrl = getBaseUrl();
        // Never returns null: with no stored base URL this gives an empty string.
        return baseUrl == null ? "" : baseUrl;
    }

    /**
     * Writes the image like putImage and keeps its path for getImagePath.
     */
    public void saveImage(String folder, String fileName, Bitmap bitmap) {
        putString("ImagePath", putImage(folder, fileName, bitmap));
    }

    public String getImagePath() {
        return getString("ImagePath");
    }

    /**
     * Writes the captured photo as a JPEG into the given file (one the caller created) and keeps
     * its path for getImagePath; nothing is written for a null bitmap.
     */
    public void saveCapturedImage(String filePath, Bitmap bitmap) {
        // Both null checks return before the file is opened, so a null path or bitmap leaves the
        // file and the stored path untouched.
        if (filePath == null || bitmap == null) {
            return;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(filePath)) {
            // 100 is the highest JPEG quality. The path is stored only after compress returns, so
            // a failed open skips it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            putString("ImagePath", filePath);
        } catch (java.io.IOException e) {
            // Open and write failures are logged, not thrown, and the try closes the stream either
            // way.
            logging.Logger.error("Could not write " + filePath, e);
        }
    }
}
