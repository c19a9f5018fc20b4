/*
 * Wraps the application object so it can be handed out as a plain Context.
 */
package app.di5;

import android.content.Context;

import alrelio.android.consumer.android.AlrelioApp;

public class AppContextHolder {

    private final AlrelioApp app;

    public AppContextHolder(AlrelioApp app) {
        this.app = app;
    }

    public Context getContext() {
        return app;
    }
}
