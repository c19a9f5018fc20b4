/*
 * Provides Glide's RequestManager bound to the application Context, so image requests follow the
 * app's lifecycle rather than a single screen's.
 */
package app.di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;

public class ImageLoaderModule {

    @BaseSdkApplicationScope
    RequestManager provideRequestManager(@BaseSdkApplicationContext Context context) {
        return Glide.with(context);
    }
}
