/*
 * Makes the pieces of an SDK request's authorization. getTempAuthorization writes the app's
 * identity and the current UTC time as JSON. getRandomHexString makes a per-request key from a
 * secure random source. encrypt turns the user name and token into an AES ciphertext whose key
 * comes from the encryption key and whose IV comes from that random key, so the server needs both,
 * plus the random key sent beside it, to read the credentials.
 */
package alrelio.base.sdk.util;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import alrelio.base.sdk.common.SdkAuthHelperKt;
import alrelio.base.sdk.data.models.TempAuthorization;

/**
 * The parts of the SDK request signature: the temporary authorization of this app, a fresh
 * random key for each request and the encrypted credentials sent with it.
 */
public final class AuthorizationUtils {

    private static final String HEX = "0123456789abcdef";
    /**
     * One shared secure generator is used for every random key.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthorizationUtils() {
    }

    /** A random text of the given length made of lowercase hex digits. */
    public static String getRandomHexString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(HEX.charAt(RANDOM.nextInt(16)));
        }
        return builder.toString();
    }

    /**
     * The temporary authorization of this app: the current UTC time, the signature registered
     * for the client name, the client name and the app's version code, as JSON.
     */
    public static String getTempAuthorization(Context context, String appName) {
        // A new formatter is made each call, so concurrent callers don't share one; the literal
        // 'Z' is accurate because the zone is set to UTC below.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        TempAuthorization authorization = new TempAuthorization(utc.format(new Date()),
                SdkAuthHelperKt.getAppSignature(appName), appName == null ? "" : appName,
                ActivityUtilsKt.getVersionCode(context));
        return new Gson().toJson(authorization);
    }

    /**
     * Encrypts the user name and the token with AES/CBC: the key is the SHA-256 of the
     * encryption key, the IV the random hex key sent beside it (its first 16 bytes). Returns the
     * cipher text in Base64, or "" when it can't be made.
     */
    public static String encrypt(Context context, String encryptionKey, String randomKey, String userName, String token) {
        try {
            // SHA-256 always gives 32 bytes, so the key is AES-256 whatever the length of the
            // encryption key.
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest((encryptionKey == null ? "" : encryptionKey).getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            byte[] random = (randomKey == null ? "" : randomKey).getBytes(StandardCharsets.UTF_8);
            // Takes the first 16 bytes of the random key as the IV, padded with zeros when
            // shorter. A 32-digit hex key uses its first 16 digits; "abc" gives 3 bytes and then
            // 13 zeros.
            System.arraycopy(random, 0, iv, 0, Math.min(random.length, iv.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // Null parts become empty, so a null token yields "name:".
            String plain = (userName == null ? "" : userName) + ":" + (token == null ? "" : token);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any cipher or digest failure gives "" instead of an exception, so callers must check
            // for it.
            return "";
        }
    }
}
