/*
 * Adds device, app, locale and authentication headers to every outgoing OkHttp request, sends it
 * down the chain, and logs the round-trip time. Values come from AlrelioPref, string resources and
 * Build. header() replaces any header of the same name already on the request. Authentication adds
 * an encrypted token together with the random value used to build it, a millisecond timestamp, an
 * optional session ID and a hash over the body.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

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

import app.resources.StringResources;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SDKLevelApplicationScope
public class AuthHeaderInterceptor implements Interceptor {
    private final Context context;
    private final AlrelioPref prefs;

    public AuthHeaderInterceptor(@BaseSdkApplicationContext Context context,
                                 AlrelioPref prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String restAppName = prefs.getRestClientAppName();
        Request.Builder headerBuilder = original.newBuilder()
                .header("DeviceType", "Android")
                .header("Version", String.valueOf(ActivityUtilsKt.getVersionCode(context.getApplicationContext())))
                .header("source", restAppName)
                .header("app", restAppName)
                .header("Timezone", DateTimeUtils.getOffset())
                .header("LanguageCode", context.getString(StringResources.languageCode))
                .header("DeviceModel", Build.MODEL)
                .header("SDKVersion", String.valueOf(Build.VERSION.SDK_INT))
                .header("OSVersion", Build.VERSION.RELEASE)
                .header("MirrorSDKVersion", "1.3.9")
                .header("BuildType", "release")
                .header("CountryCode", prefs.getString("CountryCode", Locale.getDefault().getCountry()));

        // Each optional header is added only when its preference is non-empty.
        if (!TextUtils.isEmpty(prefs.getString("DiagVersionCode")))
            headerBuilder.header("DiagnosisSDKVersion", prefs.getString("DiagVersionCode"));
        if (!TextUtils.isEmpty(prefs.getString("AppVersionCode")))
            headerBuilder.header("AppVersion", prefs.getString("AppVersionCode"));
        // A stored CountryID wins. Otherwise a fixed ID is sent only when the country code, taken
        // from prefs or the default locale, is "US". Other countries get no CountryID header.
        if (!TextUtils.isEmpty(prefs.getString("CountryID", "")))
            headerBuilder.header("CountryID", prefs.getString("CountryID", ""));
        else if(prefs.getString("CountryCode", Locale.getDefault().getCountry()).equals("US"))
            headerBuilder.header("CountryID", "233");
        if (!TextUtils.isEmpty(prefs.getString("AirtelConsumerAccessToken")))
            headerBuilder.header("consumertoken", prefs.getString("AirtelConsumerAccessToken"));

        final String tokenKey = AuthorizationUtils.getTempAuthorization(context, prefs.getRestClientAppName());
        String secretKey = context.getString(StringResources.authSecretKey);
        // This 32-character random hex string feeds the encryption, and it is sent beside the
        // encrypted result in the next header.
        String rand = AuthorizationUtils.getRandomHexString(32);
        headerBuilder.header("dr9se2q", AuthorizationUtils.encrypt(context, context.getString(StringResources.authEncryptionKey), rand, secretKey, tokenKey));
        headerBuilder.header("co1cx2", rand);
        // One timestamp value is used for both the header and the hash input, so the two always
        // agree.
        long timeStamp = System.currentTimeMillis();
        headerBuilder.header("timestamp", String.valueOf(timeStamp));
        String sessionID = prefs.getString("sessionID");
        if (!TextUtils.isEmpty(sessionID))
            headerBuilder.header("sessionID", sessionID);
        // If hashing throws, the exception is only logged, and the request still goes out without
        // a hashtoken header.
        try {
            headerBuilder.header("hashtoken", AuthHashUtilsKt.createHashToken(prefs.getString("HashToken", "YOUR_HASH_TOKEN_KEY"),
                    GeneralUtilsKt.bodyToString(original.body()), timeStamp, sessionID));
        } catch (NoSuchAlgorithmException | InvalidKeyException | JSONException e) {
            Logger.warning("" + e.getMessage());
        }
        Request request = headerBuilder.build();
        // Logs header names only, not their values.
        Logger.debug(new Gson().toJson(request.headers().names()));

        Response response = chain.proceed(request);
        // The time is the difference between OkHttp's sent and received timestamps for this
        // exchange.
        final long t1 = response.sentRequestAtMillis();
        final long t2 = response.receivedResponseAtMillis();
        Logger.debug("Response time : " + (t2 - t1) + " ms");
        return response;
    }

}
