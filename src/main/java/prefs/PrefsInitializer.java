/*
 * Builds the call that brings AppPrefs up: a context, an optional store, then start. start opens
 * the store on the context before handing both to AppPrefs.
 */
package prefs;

import android.content.Context;

/**
 * Opens AppPrefs on a store: AppPrefs.getInitializer(context).setStore(store).start().
 */
public final class PrefsInitializer {

    private final Context context;
    private DefaultPrefsStore store;

    PrefsInitializer(Context context) {
        // Falls back to the given context only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public PrefsInitializer setStore(DefaultPrefsStore store) {
        this.store = store;
        return this;
    }

    /**
     * Without a store set, AppPrefs opens on the default one.
     */
    public void start() {
        DefaultPrefsStore opened = store != null ? store : new DefaultPrefsStore();
        opened.open(context);
        AppPrefs.start(opened, context);
    }
}
