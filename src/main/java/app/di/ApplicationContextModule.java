/*
 * Exposes the Application given at construction as the qualified, app-scoped Context that the
 * pinner, image loader and HTTP client providers take.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;

public class ApplicationContextModule {
    private final Application application;

    public ApplicationContextModule(Application application) {
        this.application = application;
    }

    @BaseSdkApplicationContext
    @BaseSdkApplicationScope
    public Context provideContext() {
        // Returned unchanged, since an Application is itself a Context.
        return application;
    }
}
