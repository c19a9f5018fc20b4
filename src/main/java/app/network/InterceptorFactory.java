/*
 * Dagger factory that builds a new AuthHeaderInterceptor on each get(), taking the context and
 * preferences from their providers at that moment. The static provide can also be called directly
 * with ready values.
 */
package app.network;

import android.content.Context;

import alrelio.base.sdk.data.AlrelioPref;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InterceptorFactory implements Factory<AuthHeaderInterceptor> {
    private final Provider<Context> contextProvider;
    private final Provider<AlrelioPref> prefProvider;

    public InterceptorFactory(Provider<Context> contextProvider, Provider<AlrelioPref> prefProvider) {
        this.contextProvider = contextProvider;
        this.prefProvider = prefProvider;
    }

    public static InterceptorFactory create(Provider<Context> contextProvider, Provider<AlrelioPref> prefProvider) {
        return new InterceptorFactory(contextProvider, prefProvider);
    }

    public static AuthHeaderInterceptor provide(Context context, AlrelioPref pref) {
        return new AuthHeaderInterceptor(context, pref);
    }

    @Override
    public AuthHeaderInterceptor get() {
        // The providers are read again on every call rather than cached here.
        return provide(this.contextProvider.get(), prefProvider.get());
    }
}
