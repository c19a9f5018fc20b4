/*
 * OkHttp interceptor that adds device, app, locale and auth headers to every outgoing request
 * before passing it on. Most values are read from prefs at request time, so a pref change affects
 * the next call without rebuilding the client. A fresh random key and timestamp per request feed
 * the encrypted authorization header and the body hash. The finished request's header names and
 * its round-trip time are logged.
 */
package app.diagnosis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.diagnosis.tests.StringIds;
import logging.Logger;

import com.google.gson.Gson;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.AuthHashUtilsKt;
import alrelio.base.sdk.util.AuthorizationUtils;
import alrelio.base.sdk.util.DateTimeUtils;
import alrelio.base.sdk.util.GeneralUtilsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SDKLevelApplicationScope
public class HeadersInterceptor implements Interceptor {

    private final Context context;
    private final AlrelioPref prefs;

    public HeadersInterceptor(@BaseSdkApplicationContext Context context, AlrelioPref prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Read once and reused for the source and app headers; header replaces any same-named
        // header the caller already set.
        String appName = prefs.getRestClientAppName();
        Request.Builder builder = originalRequest.newBuilder()
                .header("DeviceType", "Android")
                .header("Version", String.valueOf(ActivityUtilsKt.getVersionCode(context.getApplicationContext())))
                .header("source", appName)
                .header("app", appName)
                .header("Timezone", DateTimeUtils.getOffset())
                .header("LanguageCode", context.getString(StringIds.languageCode))
                .header("DeviceModel", Build.MODEL)
                .header("SDKVersion", String.valueOf(Build.VERSION.SDK_INT))
                .header("OSVersion", Build.VERSION.RELEASE)
                .header("DiagnosisSDKVersion", "1.3.9")
                .header("MirrorSDKVersion", "1.3.9")
                .header("BuildType","release")
                .header("CountryCode", prefs.getString("CountryCode", Locale.getDefault().getCountry()));
        // TextUtils.isEmpty also treats a missing (null) pref as empty, so optional headers like
        // this are skipped rather than sent blank.
        if (!TextUtils.isEmpty(prefs.getString("AppVersionCode"))) {
            builder.header("AppVersion", prefs.getString("AppVersionCode"));
        }
        // Uses the stored CountryID when non-empty; otherwise it falls back to the fixed 233 only
        // when the effective country code is US. Example: no CountryID pref, no CountryCode pref
        // and a US default locale gives 233. Any other country sends no CountryID.
        if (!TextUtils.isEmpty(prefs.getString("CountryID", ""))) {
            builder.header("CountryID", prefs.getString("CountryID", ""));
        } else {
            if (prefs.getString("CountryCode", Locale.getDefault().getCountry()).equals("US")) {
                builder.header("CountryID", "233");
            }
        }
        if (!TextUtils.isEmpty(prefs.getString("AirtelConsumerAccessToken"))) {
            builder.header("consumertoken", prefs.getString("AirtelConsumerAccessToken"));
        }
        String tempToken = AuthorizationUtils.getTempAuthorization(context, prefs.getRestClientAppName());
        String userNameConstant = context.getString(StringIds.userNameConstant);
        // A new random key per request; the same value goes into the encryption call and the
        // co1cx2 header, so both must come from this one variable.
        String tempAesKey = AuthorizationUtils.getRandomHexString(32);
        builder.header("dr9se2q", AuthorizationUtils.encrypt(context, context.getString(StringIds.authEncryptionKey), tempAesKey, userNameConstant, tempToken));
        builder.header("co1cx2", tempAesKey);

        // Captured once so the timestamp header and the hash input match exactly.
        long timestamp = System.currentTimeMillis();
        builder.header("timestamp", String.valueOf(timestamp));

        // Passed to the hash below even when empty, while the header itself is sent only when set.
        String sessionId = prefs.getString("sessionID");
        if (!TextUtils.isEmpty(sessionId)) {
            builder.header("sessionID", sessionId);
        }

        // Hash over the request body, the timestamp and the session
        try {
            builder.header("hashtoken", AuthHashUtilsKt.createHashToken(
                    prefs.getString("HashToken", "YOUR_HASH_TOKEN"),
                    GeneralUtilsKt.bodyToString(originalRequest.body()),
                    timestamp,
                    sessionId));
        } catch (NoSuchAlgorithmException | InvalidKeyException | JSONException e) {
            // A hashing failure is logged and reported but not rethrown, so the request still goes
            // out, just without a hashtoken header.
            Logger.error(e.getMessage() + "");
            GeneralUtilsKt.logCrashOnSDK(e, context);
        }

        Request request = builder.build();
        Gson jsonSerializer = new Gson();
        // Logs only header names, which keeps header values out of the debug log.
        Logger.debug(jsonSerializer.toJson(request.headers().names()));

        Response response = chain.proceed(request);

        // t1 - t2 is OkHttp's received time minus its sent time, the round trip in milliseconds.
        long t2 = response.sentRequestAtMillis();
        long t1 = response.receivedResponseAtMillis();
        Logger.debug("Response time : " + (t1 - t2) + " ms");
        return response;
    }
}
