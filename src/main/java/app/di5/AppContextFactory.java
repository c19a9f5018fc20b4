/*
 * Exposes the holder's Context as an injectable binding, and fails with an exception if the holder
 * returns null.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {

    private final AppContextHolder module;

    public AppContextFactory(AppContextHolder module) {
        this.module = module;
    }

    public static AppContextFactory create(AppContextHolder module) {
        return new AppContextFactory(module);
    }

    public static Context provideContext(AppContextHolder module) {
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }

    @Override
    public Context get() {
        // The holder is asked again on every get, so this factory caches no Context.
        return provideContext(this.module);
    }
}
