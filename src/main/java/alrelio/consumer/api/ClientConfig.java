/*
 * An OkHttp interceptor. For each request it copies the request, sets two fixed identity headers
 * and, when one is stored, the access token, then passes the copy down the chain.
 */
package alrelio.consumer.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.preferences.AlrelioPreferences;

import com.alrelio.kaspersky.welratia.R;

/**
 * Adds the app's identity and the signed-in consumer's access token to every request of the core
 * API client.
 */
public class ClientConfig implements Interceptor {
    private final Context context;
    private final AlrelioPreferences preferences;

    public ClientConfig(Context context, AlrelioPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name the caller already set, so these values
        // always win.
        Request.Builder builder = chain.request().newBuilder()
                .header("DeviceType", "Android")
                .header("app", context.getString(R.string.rest_client_app_name));
        // Read from preferences on every request, so a new or cleared token takes effect at once
        // without rebuilding the client.
        String accessToken = preferences.getString("AccessToken");
        // Requests made before sign-in carry no token.
        if (!TextUtils.isEmpty(accessToken)) {
            // Sent exactly as stored; no scheme prefix is added.
            builder.header("authorization", accessToken);
        }
        return chain.proceed(builder.build());
    }
}
