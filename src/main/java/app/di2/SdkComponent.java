package app.di2;

import android.content.Context;

import injection.ServifyMembersInjector;

import app.network.AuthHeaderInterceptor;
import network.AuthHeaderInterceptorFactory;
import app.network.VelsaRenRemoteService;
import network.RetrofitService;
import network.RetrofitServiceFactory;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

import th.z_2;

/**
 * Builds the SDK's network graph on top of the base SDK component.
 */
public final class SdkComponent {
    /**
     * Entry point for building the component; setComponent must be called before build(), which
     * rejects a missing base component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Component that reuses the base SDK component's context, preferences, logging, pinning and
     * converter bindings, and adds its own OkHttp, Retrofit and crack-detection bindings on top.
     */
    private static final class SdkComponentImpl implements AlrelioAppComponent {
        private fg.a_2<Context> contextProvider;
        private fg.a_2<AlrelioPref> alrelioPrefProvider;
        private fg.a_2<AuthHeaderInterceptor> authHeaderInterceptorProvider;
        private fg.a_2<gi.a_2> httpLoggingInterceptorProvider;
        private fg.a_2<th.g_2> certificatePinnerProvider;
        private fg.a_2<z_2> okHttpClientProvider;
        private fg.a_2<jn.a_2> gsonConverterFactoryProvider;
        private fg.a_2<in.g_2> rxJava3CallAdapterFactoryProvider;
        private fg.a_2<RetrofitService> retrofitServiceProvider;
        private fg.a_2<VelsaRenRemoteService> velsaRenRemoteServiceProvider;
        private fg.a_2<VelsaRenService> remoteDataSourceProvider;
        /**
         * Self-reference kept for generated accessors; it always points at this instance.
         */
        private final SdkComponentImpl sdkComponentImpl = this;
        private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

        /**
         * Order matters: each provider is created before any provider that takes it as an
         * argument, so the auth interceptor and OkHttp client see non-null inputs.
         */
        private void initialize(SdkModule sdkModule, alrelio.base.sdk.android.AlrelioAppComponent component) {
            // Plain providers delegate to the base component on every get() and are not wrapped,
            // so the base component decides whether these values are shared.
            contextProvider = new ContextProvider(component);
            alrelioPrefProvider = new AlrelioPrefProvider(component);
            // Wrapped by gf.d_2.b, so the interceptor is built once on first use and then reused
            // for every request client.
            authHeaderInterceptorProvider = gf.d_2.b(AuthHeaderInterceptorFactory.create(contextProvider, alrelioPrefProvider));
            httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(component);
            certificatePinnerProvider = new CertificatePinnerProvider(component);
            // One OkHttp client per component; building it is deferred until the first service
            // lookup.
            okHttpClientProvider = gf.d_2.b(OkHttpClientFactory.create(sdkModule, contextProvider, authHeaderInterceptorProvider, httpLoggingInterceptorProvider, certificatePinnerProvider));
            gsonConverterFactoryProvider = new GsonConverterFactoryProvider(component);
            rxJava3CallAdapterFactoryProvider = new RxJava3CallAdapterFactoryProvider(component);
            // Retrofit service, remote service and data source are each wrapped once, so every
            // getRemoteDataSource() call returns the same chain over the same client.
            retrofitServiceProvider = gf.d_2.b(RetrofitServiceFactory.create(okHttpClientProvider, gsonConverterFactoryProvider, rxJava3CallAdapterFactoryProvider));
            velsaRenRemoteServiceProvider = gf.d_2.b(RetrofitBuilderFactory.create(sdkModule, retrofitServiceProvider));
            remoteDataSourceProvider = gf.d_2.b(RemoteDataSourceFactory.create(sdkModule, velsaRenRemoteServiceProvider));
        }

        /**
         * The base component is stored before initialize() runs so the direct accessors and the
         * providers share the same base graph.
         */
        private SdkComponentImpl(SdkModule sdkModule, alrelio.base.sdk.android.AlrelioAppComponent baseComponent) {
            alrelioAppComponent = baseComponent;
            initialize(sdkModule, baseComponent);
        }

        /**
         * Only the preferences are injected; they are taken from the base component at injection
         * time rather than from a cached provider.
         */
        private Alrelio injectAlrelio(Alrelio alrelio) {
            ServifyMembersInjector.injectAlrelioPref(alrelio, gf.h_2.d(alrelioAppComponent.getAlrelioPref()));
            return alrelio;
        }

        @Override
        public Context getContext() {
            return gf.h_2.d(alrelioAppComponent.getContext());
        }

        @Override
        public com.bumptech.glide.j_2 getGlide() {
            return gf.h_2.d(alrelioAppComponent.getGlide());
        }

        @Override
        public VelsaRenService getRemoteDataSource() {
            // Triggers the whole lazy chain on first call: interceptor, client, Retrofit, remote
            // service, then wrapper.
            return remoteDataSourceProvider.get();
        }

        @Override
        public SchedulerProvider getSchedulerProvider() {
            return gf.h_2.d(alrelioAppComponent.getSchedulerProvider());
        }

        @Override
        public AlrelioPref getAlrelioPref() {
            return gf.h_2.d(alrelioAppComponent.getAlrelioPref());
        }

        @Override
        public void injectDependencies(Alrelio alrelio) {
            injectAlrelio(alrelio);
        }

        /**
         * Each nested provider forwards one binding from the base component and passes the result
         * through gf.h_2.d on every get().
         */
        private static final class RxJava3CallAdapterFactoryProvider implements fg.a_2<in.g_2> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            RxJava3CallAdapterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public in.g_2 get() {
                return gf.h_2.d(alrelioAppComponent.rxJava3CallAdapterFactory());
            }
        }

        private static final class GsonConverterFactoryProvider implements fg.a_2<jn.a_2> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            GsonConverterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public jn.a_2 get() {
                return gf.h_2.d(alrelioAppComponent.gsonConverterFactory());
            }
        }

        private static final class CertificatePinnerProvider implements fg.a_2<th.g_2> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            CertificatePinnerProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public th.g_2 get() {
                return gf.h_2.d(alrelioAppComponent.certificatePinner());
            }
        }

        private static final class HttpLoggingInterceptorProvider implements fg.a_2<gi.a_2> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            HttpLoggingInterceptorProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public gi.a_2 get() {
                return gf.h_2.d(alrelioAppComponent.httpLoggingInterceptor());
            }
        }

        private static final class AlrelioPrefProvider implements fg.a_2<AlrelioPref> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            AlrelioPrefProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public AlrelioPref get() {
                return gf.h_2.d(alrelioAppComponent.getAlrelioPref());
            }
        }

        private static final class ContextProvider implements fg.a_2<Context> {
            private final alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

            ContextProvider(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
                this.alrelioAppComponent = alrelioAppComponent;
            }

            @Override
            public Context get() {
                return gf.h_2.d(alrelioAppComponent.getContext());
            }
        }
    }

    public static final class Builder {
        private SdkModule sdkModule;
        private alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

        /**
         * A missing module falls back to a default SdkModule, but a missing base component fails
         * here rather than later inside a provider.
         */
        public AlrelioAppComponent build() {
            if (sdkModule == null) {
                sdkModule = new SdkModule();
            }
            gf.h_2.a(alrelioAppComponent, alrelio.base.sdk.android.AlrelioAppComponent.class);
            return new SdkComponentImpl(sdkModule, alrelioAppComponent);
        }

        private Builder() {}

        public Builder setComponent(alrelio.base.sdk.android.AlrelioAppComponent component) {
            // The argument goes through gf.h_2.b before it is stored.
            alrelioAppComponent = gf.h_2.b(component);
            return this;
        }
    }
}
